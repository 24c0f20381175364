// Stand-in for Fabric Loader's FabricLoader: a mod is a fabric.mod.json on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
  private static final FabricLoader INSTANCE = new FabricLoader();

  private final List<JsonObject> mods = new ArrayList<>();

  private FabricLoader() {
    try {
      for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
        try (Reader reader = new InputStreamReader(url.openStream())) {
          mods.add(JsonParser.parseReader(reader).getAsJsonObject());
        }
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public static FabricLoader getInstance() {
    return INSTANCE;
  }

  public Path getConfigDir() {
    // Relative to the working directory here, whereas Fabric Loader uses the config folder inside
    // the game directory.
    return Path.of("config").toAbsolutePath();
  }

  public List<JsonObject> getMods() {
    return mods;
  }

  public <T> List<T> getEntrypoints(String key, Class<T> type) {
    List<T> entrypoints = new ArrayList<>();
    for (JsonObject mod : mods) {
      JsonObject all = mod.getAsJsonObject("entrypoints");
      if (all == null || !all.has(key)) {
        continue;
      }
      for (JsonElement name : all.getAsJsonArray(key)) {
        try {
          // New instances on every call here, whereas Fabric Loader reuses the ones it made.
          entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    return entrypoints;
  }
}
