// Stand-in for Minecraft's class_310 (MinecraftClient): its state, screens and tick.
package net.minecraft;

public class class_310 {
  public class_315 field_1690 = new class_315();
  public class_746 field_1724;
  public class_638 field_1687 = new class_638();
  public class_636 field_1761 = new class_636();
  public class_437 field_1755;
  private int field_1752;

  public void method_1507(class_437 screen) {
    field_1755 = screen;
    if (screen != null) {
      // A fixed 427 by 240 here, whereas the game passes the scaled window size.
      screen.init(this, 427, 240);
    }
  }

  /** doItemUse: each hand in turn, until one is used. */
  private void method_1583() {
    field_1752 = 4;
    for (class_1268 hand : class_1268.values()) {
      if (field_1761.method_2919(field_1724, hand) != class_1269.field_5811) {
        return;
      }
    }
  }

  public void method_1574() {
    if (field_1752 > 0) {
      field_1752--;
    }
    if (field_1724 != null) {
      if (field_1755 == null && field_1690.field_1904.method_1434() && field_1752 == 0 && !field_1724.method_6115()) {
        method_1583();
      }
      field_1724.tickItemUse();
    }
  }
}
