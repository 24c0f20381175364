// Stand-in for Minecraft's class_332 (DrawContext): keeps the texts drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
  public final List<String> drawn = new ArrayList<>();

  public void method_27534(class_327 renderer, class_2561 text, int x, int y, int color) {
    method_27535(renderer, text, x, y, color);
  }

  public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
    drawn.add(text.getString());
    // Six units per character here, whereas the game measures the font.
    return x + 6 * text.getString().length();
  }
}
