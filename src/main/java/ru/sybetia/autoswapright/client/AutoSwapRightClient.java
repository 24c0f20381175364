/*
 * Moves a configured item into the offhand and starts using it there when the use key or an
 * optional custom key is pressed, then undoes the move after release. tryUseConfiguredItem uses
 * the offhand directly if it already holds the target. Otherwise it finds the target in the
 * inventory, exchanges it with the offhand through three slot clicks, and records the result in
 * activeUse. On each call, tick either starts a use from the custom key or, once the recorded key
 * is released or a screen is open, stops the use and optionally reverses the swap.
 */
package ru.sybetia.autoswapright.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public final class AutoSwapRightClient {
  /**
   * Screen-handler index of the offhand slot; it is checked against the handler's slot count
   * before every click.
   */
  private static final int OFFHAND_SCREEN_SLOT = 45;
  /**
   * Null when no use is running; while set, it blocks new uses and makes tick watch for key
   * release.
   */
  private static UseState activeUse;

  private AutoSwapRightClient() {
  }

  /**
   * With no custom key bound, the use key always applies; with one bound, only if it shares the
   * use key's binding.
   */
  public static boolean shouldHandleVanillaUseKey(class_310 client) {
    return !AutoSwapRightKeyBinding.isCustomKeyBound() || AutoSwapRightKeyBinding.matchesUseKey(client.field_1690.field_1904);
  }

  public static boolean tryUseConfiguredItem(class_310 client, Activation activation) {
    // A use already running counts as handled, so holding the key never swaps again.
    if (activeUse != null) {
      return true;
    }

    class_746 player = client.field_1724;
    if (player == null || client.field_1687 == null || client.field_1761 == null) {
      activeUse = null;
      return false;
    }

    if (client.field_1755 != null || !player.method_5805() || player.method_7325() || client.field_1761.method_2923()) {
      return false;
    }

    class_1703 handler = player.field_7512;
    // Fast path: sourceScreenSlot -1 and swapped false mean finishActiveUse never restores
    // anything.
    if (handler.method_34255().method_7960() && AutoSwapRightConfig.isTargetStack(player.method_6079())) {
      activeUse = new UseState(activation, handler.field_7763, -1, class_1799.field_8037, false);
      useOffhandItem(client, player);
      return true;
    }

    // The clicks below pass stacks through the cursor, so an occupied cursor aborts.
    if (!handler.method_34255().method_7960()) {
      return false;
    }

    // Hotbar-range slots are searched before the rest, so a target in both places comes from the
    // hotbar range.
    int sourceInventorySlot = findTargetSlot(player.method_31548());
    if (sourceInventorySlot == -1) {
      return false;
    }

    int sourceScreenSlot = toPlayerScreenSlot(sourceInventorySlot);
    if (!isValidSlot(handler, sourceScreenSlot) || !isValidSlot(handler, OFFHAND_SCREEN_SLOT)) {
      return false;
    }

    // Copies are taken before clicking; restore later expects originalOffhandStack back in the
    // source slot.
    class_1799 targetStack = handler.field_7761.get(sourceScreenSlot).method_7677().method_7972();
    class_1799 originalOffhandStack = handler.field_7761.get(OFFHAND_SCREEN_SLOT).method_7677().method_7972();
    if (!AutoSwapRightConfig.isTargetStack(targetStack)) {
      return false;
    }

    // Order matters: pick up the target, exchange it with the offhand stack, then drop the old
    // offhand stack into the source slot; without the third click it stays on the cursor.
    clickSlot(client, handler, sourceScreenSlot);
    clickSlot(client, handler, OFFHAND_SCREEN_SLOT);
    clickSlot(client, handler, sourceScreenSlot);

    // The swap did not leave the target in the offhand, so no use is tracked, yet true still
    // reports the key as handled.
    if (!AutoSwapRightConfig.isTargetStack(player.method_6079())) {
      activeUse = null;
      return true;
    }

    activeUse = new UseState(activation, handler.field_7763, sourceScreenSlot, originalOffhandStack, true);
    useOffhandItem(client, player);
    return true;
  }

  public static boolean tick(class_310 client) {
    class_746 player = client.field_1724;
    if (player == null || client.field_1687 == null || client.field_1761 == null || !player.method_5805()) {
      activeUse = null;
      return false;
    }

    if (activeUse == null) {
      // Only the custom key starts a use here, tagged CUSTOM_KEY so release is checked on that
      // same key.
      if (AutoSwapRightKeyBinding.isCustomKeyPressed()) {
        return tryUseConfiguredItem(client, Activation.CUSTOM_KEY);
      }
      return false;
    }

    // While the starting key stays held and no screen is open, nothing happens.
    if (client.field_1755 != null || !isActivationPressed(client, activeUse.activation)) {
      stopUsingItem(client, player);
      finishActiveUse(client, player);
      return false;
    }
    return false;
  }

  private static void finishActiveUse(class_310 client, class_746 player) {
    UseState state = activeUse;
    // Cleared first, so the state is gone even when restore bails out early.
    activeUse = null;

    if (state.swapped && AutoSwapRightConfig.shouldRestoreAfterRelease()) {
      restore(client, player, state);
    }
  }

  private static void restore(class_310 client, class_746 player, UseState state) {
    class_1703 handler = player.field_7512;
    // Restore only if the same handler is open and the cursor is empty; otherwise clicking could
    // move the wrong stacks.
    if (handler.field_7763 != state.syncId || !handler.method_34255().method_7960()) {
      return;
    }
    if (!isValidSlot(handler, state.sourceScreenSlot) || !isValidSlot(handler, OFFHAND_SCREEN_SLOT)) {
      return;
    }

    class_1799 sourceStack = handler.field_7761.get(state.sourceScreenSlot).method_7677();
    class_1799 offHandStack = handler.field_7761.get(OFFHAND_SCREEN_SLOT).method_7677();
    // If the player moved items meanwhile, the source slot no longer matches the saved offhand
    // stack and nothing is clicked.
    if (!class_1799.method_7973(sourceStack, state.originalOffhandStack) || !AutoSwapRightConfig.isTargetStack(offHandStack)) {
      return;
    }

    clickSlot(client, handler, state.sourceScreenSlot);
    clickSlot(client, handler, OFFHAND_SCREEN_SLOT);
    clickSlot(client, handler, state.sourceScreenSlot);
  }

  private static void stopUsingItem(class_310 client, class_746 player) {
    if (player.method_6115()) {
      client.field_1761.method_2897(player);
    }
  }

  private static boolean isActivationPressed(class_310 client, Activation activation) {
    return switch (activation) {
      case VANILLA_USE_KEY -> client.field_1690.field_1904.method_1434();
      case CUSTOM_KEY -> AutoSwapRightKeyBinding.isCustomKeyPressed();
    };
  }

  private static void useOffhandItem(class_310 client, class_746 player) {
    class_1269 result = client.field_1761.method_2919(player, class_1268.field_5810);
    if (result.method_23666()) {
      player.method_6104(class_1268.field_5810);
    }
  }

  private static int findTargetSlot(class_1661 inventory) {
    // First pass covers slots below method_7368(), second runs from there up to 35; -1 means no
    // target anywhere.
    for (int slot = 0; slot < class_1661.method_7368(); slot++) {
      if (AutoSwapRightConfig.isTargetStack(inventory.method_5438(slot))) {
        return slot;
      }
    }

    for (int slot = class_1661.method_7368(); slot < 36; slot++) {
      if (AutoSwapRightConfig.isTargetStack(inventory.method_5438(slot))) {
        return slot;
      }
    }

    return -1;
  }

  private static int toPlayerScreenSlot(int inventorySlot) {
    // Indices below method_7368() shift by 36, others pass through; e.g. slot 2 becomes 38,
    // assuming the bound exceeds 2.
    return inventorySlot >= 0 && inventorySlot < class_1661.method_7368() ? 36 + inventorySlot : inventorySlot;
  }

  private static boolean isValidSlot(class_1703 handler, int slot) {
    return slot >= 0 && slot < handler.field_7761.size();
  }

  private static void clickSlot(class_310 client, class_1703 handler, int slot) {
    // Every click targets the handler's syncId with button 0 and action class_1713.field_7790.
    client.field_1761.method_2906(handler.field_7763, slot, 0, class_1713.field_7790, client.field_1724);
  }

  @Environment(EnvType.CLIENT)
  public enum Activation {
    VANILLA_USE_KEY,
    CUSTOM_KEY
  }

  /**
   * Snapshot of one use; syncId ties it to the handler that was open during the swap.
   */
  @Environment(EnvType.CLIENT)
  private record UseState(Activation activation, int syncId, int sourceScreenSlot, class_1799 originalOffhandStack,
                          boolean swapped) {
  }
}
