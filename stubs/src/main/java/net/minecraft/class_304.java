// Stand-in for Minecraft's class_304 (KeyBinding).
package net.minecraft;

public class class_304 {
  public final String name;
  public class_3675.class_307 type;
  /** -1 when unbound. */
  public int code;
  public boolean pressed;

  /**
   * The category is dropped here, whereas the game keeps it.
   */
  public class_304(String name, class_3675.class_307 type, int code, String category) {
    this.name = name;
    this.type = type;
    this.code = code;
  }

  public boolean method_1415() {
    return code == -1;
  }

  public boolean method_1434() {
    return pressed;
  }

  public boolean method_1435(class_304 other) {
    return type == other.type && code == other.code;
  }
}
