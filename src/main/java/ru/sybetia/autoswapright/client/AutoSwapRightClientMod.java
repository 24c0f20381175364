/*
 * Loads the saved settings, then registers the custom activation key, during client
 * initialization.
 */
package ru.sybetia.autoswapright.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class AutoSwapRightClientMod implements ClientModInitializer {
  @Override
  public void onInitializeClient() {
    AutoSwapRightConfig.load();
    AutoSwapRightKeyBinding.register();
  }
}
