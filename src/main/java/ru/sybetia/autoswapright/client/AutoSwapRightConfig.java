/*
 * Keeps two settings, the target item id and whether to restore after release, in a JSON file in
 * the loader's config directory, using Gson. load reads the file and falls back to defaults when
 * it is missing, empty or malformed. It then sanitizes the data and writes it back, so a bad file
 * gets overwritten. Setters save immediately, and item ids are validated against the item
 * registry, with the default id replacing invalid ones.
 */
package ru.sybetia.autoswapright.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public final class AutoSwapRightConfig {
  private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
  private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("autoswapright.json");
  private static final String DEFAULT_ITEM_ID = "minecraft:shield";

  /**
   * One mutable instance shared by every static method; load replaces it.
   */
  private static ConfigData data = new ConfigData();

  private AutoSwapRightConfig() {
  }

  public static void load() {
    if (Files.exists(CONFIG_PATH)) {
      try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
        ConfigData loaded = GSON.fromJson(reader, ConfigData.class);
        data = loaded == null ? new ConfigData() : loaded;
      } catch (IOException | JsonSyntaxException ignored) {
        data = new ConfigData();
      }
    } else {
      data = new ConfigData();
    }

    sanitize();
    save();
  }

  public static void save() {
    try {
      Files.createDirectories(CONFIG_PATH.getParent());
      try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
        GSON.toJson(data, writer);
      }
    } catch (IOException ignored) {
    }
  }

  public static String getItemId() {
    // Sanitizing on every read means callers always get a registered id or the default.
    sanitize();
    return data.itemId;
  }

  public static void setItemId(String itemId) {
    class_2960 id = class_2960.method_12829(itemId);
    // An unparsable or unregistered id is ignored and the previous id stays.
    if (id != null && isRegisteredItem(id)) {
      data.itemId = id.toString();
      save();
    }
  }

  public static boolean shouldRestoreAfterRelease() {
    return data.restoreAfterRelease;
  }

  public static void setRestoreAfterRelease(boolean restoreAfterRelease) {
    data.restoreAfterRelease = restoreAfterRelease;
    save();
  }

  public static boolean isValidItemId(String itemId) {
    class_2960 id = class_2960.method_12829(itemId);
    return id != null && isRegisteredItem(id);
  }

  public static boolean isTargetStack(class_1799 stack) {
    class_2960 id = class_2960.method_12829(getItemId());
    // The id is resolved on every call; an empty stack is never a target.
    return id != null && !stack.method_7960() && stack.method_31574(class_7923.field_41178.method_10223(id));
  }

  private static void sanitize() {
    if (data.itemId == null || !isValidItemId(data.itemId)) {
      data.itemId = DEFAULT_ITEM_ID;
    }
  }

  private static boolean isRegisteredItem(class_2960 id) {
    class_1792 item = class_7923.field_41178.method_10223(id);
    // A lookup returning class_1802.field_8162 is rejected unless the id is the default, which is
    // always accepted.
    return item != class_1802.field_8162 || DEFAULT_ITEM_ID.equals(id.toString());
  }

  @Environment(EnvType.CLIENT)
  private static final class ConfigData {
    /**
     * Gson builds ConfigData through its no-arg constructor, so these initializers fill keys
     * missing from the file.
     */
    private String itemId = DEFAULT_ITEM_ID;
    private boolean restoreAfterRelease = true;
  }
}
