// Stand-in for Minecraft's class_437 (Screen).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
  protected final class_2561 field_22785;
  protected class_310 field_22787;
  public int field_22789;
  public int field_22790;
  protected class_327 field_22793;
  public final List<class_364> children = new ArrayList<>();
  public class_364 focused;

  public class_437(class_2561 title) {
    field_22785 = title;
  }

  public void init(class_310 client, int width, int height) {
    field_22787 = client;
    field_22789 = width;
    field_22790 = height;
    // Creates a fresh class_327, unlike Minecraft, which takes the client's existing text
    // renderer.
    field_22793 = new class_327();
    children.clear();
    method_25426();
  }

  protected void method_25426() {
  }

  public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    // Renders every child, unlike Minecraft's screen, which renders only its separately registered
    // drawables.
    for (class_364 child : children) {
      child.method_25394(context, mouseX, mouseY, delta);
    }
  }

  public void method_25419() {
    field_22787.method_1507(null);
  }

  protected <T extends class_364> T method_37063(T child) {
    children.add(child);
    return child;
  }

  public void method_48265(class_364 element) {
    focused = element;
  }
}
