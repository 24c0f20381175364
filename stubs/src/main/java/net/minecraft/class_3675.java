// Stand-in for Minecraft's class_3675 (InputUtil).
package net.minecraft;

/**
 * Only this enum is imitated; Minecraft's class also provides key lookup methods.
 */
public class class_3675 {
  public enum class_307 {
    field_1668,
    field_1672
  }
}
