/*
 * Registers one optional activation key and answers queries about it. Every query reports false
 * while activateKey is null, before register runs.
 */
package ru.sybetia.autoswapright.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public final class AutoSwapRightKeyBinding {
  private static final String CATEGORY = "key.categories.autoswapright";
  private static final String ACTIVATE_KEY = "key.autoswapright.activate";

  private static class_304 activateKey;

  private AutoSwapRightKeyBinding() {
  }

  public static void register() {
    // -1 leaves the key unbound by default
    activateKey = KeyBindingHelper.registerKeyBinding(
      new class_304(ACTIVATE_KEY, class_3675.class_307.field_1668, -1, CATEGORY)
    );
  }

  public static boolean isCustomKeyBound() {
    // An unbound key is never reported as pressed and never matches the use key.
    return activateKey != null && !activateKey.method_1415();
  }

  public static boolean isCustomKeyPressed() {
    return isCustomKeyBound() && activateKey.method_1434();
  }

  public static boolean matchesUseKey(class_304 useKey) {
    // Compares the custom key's binding with the given use key; tryUseConfiguredItem's callers
    // rely on this to share one physical key.
    return isCustomKeyBound() && activateKey.method_1435(useKey);
  }
}
