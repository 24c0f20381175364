// Stand-in for Minecraft's class_1802 (Items): a few.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1802 {
  /**
   * Only these four ids are registered here.
   */
  static final Map<String, class_1792> REGISTRY = new HashMap<>();

  public static final class_1792 field_8162 = register("minecraft:air", false);
  public static final class_1792 field_8255 = register("minecraft:shield", true);
  public static final class_1792 field_8102 = register("minecraft:bow", true);
  public static final class_1792 field_8600 = register("minecraft:stick", false);

  private static class_1792 register(String id, boolean usable) {
    class_1792 item = new class_1792(id, usable);
    REGISTRY.put(id, item);
    return item;
  }
}
