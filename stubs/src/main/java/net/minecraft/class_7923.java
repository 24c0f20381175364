// Stand-in for Minecraft's class_7923 (Registries).
package net.minecraft;

public class class_7923 {
  public static final class_7922<class_1792> field_41178 =
    id -> class_1802.REGISTRY.getOrDefault(id.toString(), class_1802.field_8162);
}
