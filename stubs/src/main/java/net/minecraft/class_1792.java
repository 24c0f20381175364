// Stand-in for Minecraft's class_1792 (Item).
package net.minecraft;

public class class_1792 {
  public final String id;
  public final boolean usable;

  class_1792(String id, boolean usable) {
    this.id = id;
    this.usable = usable;
  }

  @Override
  public String toString() {
    return id;
  }
}
