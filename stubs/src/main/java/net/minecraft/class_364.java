// Stand-in for Minecraft's class_364 (Element), rendering as Drawable does.
package net.minecraft;

public interface class_364 {
  void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
