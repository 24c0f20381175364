// Stand-in for Minecraft's class_2960 (Identifier).
package net.minecraft;

public class class_2960 {
  private final String namespace;
  private final String path;

  private class_2960(String namespace, String path) {
    this.namespace = namespace;
    this.path = path;
  }

  /** tryParse: null unless the id is valid; no namespace means minecraft. */
  public static class_2960 method_12829(String id) {
    int colon = id.indexOf(':');
    String namespace = colon < 1 ? "minecraft" : id.substring(0, colon);
    String path = id.substring(colon + 1);
    return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]*") ? new class_2960(namespace, path) : null;
  }

  @Override
  public String toString() {
    return namespace + ":" + path;
  }
}
