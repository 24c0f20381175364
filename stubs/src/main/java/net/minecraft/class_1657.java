// Stand-in for Minecraft's class_1657 (PlayerEntity).
package net.minecraft;

public abstract class class_1657 extends class_1309 {
  private final class_1661 inventory = new class_1661();
  public class_1703 field_7512 = new class_1703(0, inventory);
  public boolean spectator;

  public class_1661 method_31548() {
    return inventory;
  }

  /**
   * Plain flag here; Minecraft checks game mode instead.
   */
  public boolean method_7325() {
    return spectator;
  }

  @Override
  public class_1799 getStackInHand(class_1268 hand) {
    return inventory.method_5438(hand == class_1268.field_5808 ? inventory.selectedSlot : 40);
  }
}
