// Stand-in for Minecraft's class_636 (ClientPlayerInteractionManager).
package net.minecraft;

public class class_636 {
  public boolean breakingBlock;
  public int clicks;

  public boolean method_2923() {
    return breakingBlock;
  }

  /**
   * Only clears the active hand, unlike Minecraft, which also stops the player using the item and
   * tells the server.
   */
  public void method_2897(class_1657 player) {
    player.activeHand = null;
  }

  /** interactItem: a usable item in that hand starts being used. */
  public class_1269 method_2919(class_1657 player, class_1268 hand) {
    if (!player.getStackInHand(hand).item.usable) {
      return class_1269.field_5811;
    }
    player.setCurrentHand(hand);
    return class_1269.field_21466;
  }

  /** clickSlot: PICKUP with button 0 swaps the cursor stack and the slot's stack. */
  public void method_2906(int syncId, int slot, int button, class_1713 action, class_1657 player) {
    clicks++;
    class_1703 handler = player.field_7512;
    class_1735 target = handler.field_7761.get(slot);
    class_1799 cursor = handler.cursor;
    handler.cursor = target.method_7677();
    target.set(cursor);
  }
}
