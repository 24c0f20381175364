// Stand-in for Minecraft's class_342 (TextFieldWidget).
package net.minecraft;

import java.util.function.Consumer;

public class class_342 implements class_364 {
  private int maxLength = 32;
  private String text = "";
  private Consumer<String> changedListener;

  /**
   * Position, size, renderer and message are all ignored here.
   */
  public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
  }

  public void method_1880(int maxLength) {
    this.maxLength = maxLength;
  }

  /** setText, as typing does. */
  public void method_1852(String text) {
    this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    if (changedListener != null) {
      changedListener.accept(this.text);
    }
  }

  public void method_1863(Consumer<String> changedListener) {
    this.changedListener = changedListener;
  }

  public String method_1882() {
    return text;
  }

  @Override
  public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    context.drawn.add(text);
  }
}
