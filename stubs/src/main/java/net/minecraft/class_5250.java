// Stand-in for Minecraft's class_5250 (MutableText), translated by the mods' en_us.json.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

import net.fabricmc.loader.api.FabricLoader;

public class class_5250 implements class_2561 {
  private static final JsonObject TRANSLATIONS = new JsonObject();

  static {
    for (JsonObject mod : FabricLoader.getInstance().getMods()) {
      InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
      if (in != null) {
        JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().entrySet()
          .forEach(entry -> TRANSLATIONS.add(entry.getKey(), entry.getValue()));
      }
    }
  }

  private final String key;
  private final Object[] args;

  class_5250(String key, Object... args) {
    this.key = key;
    this.args = args;
  }

  @Override
  public String getString() {
    Object[] strings = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
    // Uses String.format, so any format specifier works here, while Minecraft's translated text
    // only recognises %s and indexed placeholders such as %1$s.
    return String.format(TRANSLATIONS.has(key) ? TRANSLATIONS.get(key).getAsString() : key, strings);
  }
}
