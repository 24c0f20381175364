// Stand-in for Minecraft's class_1661 (PlayerInventory).
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
  public final class_1799[] stacks = new class_1799[41];
  public int selectedSlot;

  public class_1661() {
    Arrays.fill(stacks, class_1799.field_8037);
  }

  public static int method_7368() {
    return 9;
  }

  public class_1799 method_5438(int slot) {
    return stacks[slot];
  }
}
