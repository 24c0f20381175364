// Stand-in for Minecraft's class_1269 (ActionResult).
package net.minecraft;

public enum class_1269 {
  field_5812,
  field_21466,
  field_5811;

  public boolean method_23666() {
    return this == field_5812;
  }
}
