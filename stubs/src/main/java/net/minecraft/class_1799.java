// Stand-in for Minecraft's class_1799 (ItemStack).
package net.minecraft;

public class class_1799 {
  public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

  public final class_1792 item;
  public final int count;

  public class_1799(class_1792 item, int count) {
    this.item = item;
    this.count = count;
  }

  public boolean method_7960() {
    return item == class_1802.field_8162 || count <= 0;
  }

  public class_1799 method_7972() {
    return new class_1799(item, count);
  }

  public static boolean method_7973(class_1799 left, class_1799 right) {
    // Compares only item and count, whereas the game also compares the stacks' other data.
    return left.item == right.item && left.count == right.count;
  }

  public boolean method_31574(class_1792 item) {
    return this.item == item;
  }

  @Override
  public String toString() {
    return method_7960() ? "empty" : count + " " + item;
  }
}
