// Stand-in for Minecraft's class_7922 (DefaultedRegistry).
package net.minecraft;

public interface class_7922<T> {
  /** get: the default entry for an unknown id. */
  T method_10223(class_2960 id);
}
