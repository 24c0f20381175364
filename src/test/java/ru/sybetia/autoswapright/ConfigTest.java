/*
 * Checks the mod's config in two ways: what load() and the setters leave in the JSON file, read
 * back by assertFile, and how the config screen behaves when it is driven through its widgets.
 * Every test starts with the file deleted and load() run once, so each one begins from the
 * defaults that load() writes. The screen test opens the screen from the first modmenu entrypoint
 * with a plain parent. It types into the text field, clicks buttons found by their label and reads
 * what render collects. Leaving the screen shows up as the client's current screen becoming that
 * parent again.
 */
package ru.sybetia.autoswapright;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.sybetia.autoswapright.client.AutoSwapRightConfig;

class ConfigTest {
  /**
   * Resolved against FabricLoader's config directory, so the tests read and delete the same file
   * that load() writes.
   */
  private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("autoswapright.json");
  /**
   * button() matches labels with equals, so a change to the screen's wording breaks these lookups.
   */
  private static final String RESTORE_ON = "Restore after release: On";
  private static final String INVALID = "Not a registered item";

  private final class_310 client = new class_310();
  /**
   * Parent handed to the screen factory; assertSame against it tells whether the config screen has
   * closed.
   */
  private final class_437 modMenu = new class_437(class_2561.method_43471("modmenu.title"));

  @BeforeEach
  void startWithoutAFile() throws IOException {
    // Without this delete, a file left by an earlier test would be read instead of the defaults.
    Files.deleteIfExists(FILE);
    AutoSwapRightConfig.load();
  }

  @Test
  void firstLoadWritesDefaultsAndSavedSettingsAreReadBack() throws IOException {
    // The @BeforeEach load found no file, so the defaults, shield and true, must already be on
    // disk.
    assertFile("minecraft:shield", true);
    AutoSwapRightConfig.setItemId("minecraft:stick");
    AutoSwapRightConfig.setRestoreAfterRelease(false);
    // load() rereads the file, so these values survive only if the setters saved them.
    AutoSwapRightConfig.load();
    assertEquals("minecraft:stick", AutoSwapRightConfig.getItemId());
    assertFalse(AutoSwapRightConfig.shouldRestoreAfterRelease());
  }

  @Test
  void badIdsAreResetToTheShieldAndBrokenFilesToDefaults() throws IOException {
    // One id that fails to parse and one that parses but is air; either one resets only the item
    // and keeps the false flag from the file.
    for (String id : List.of("Not An Id", "minecraft:air")) {
      Files.writeString(FILE, "{\"itemId\": \"" + id + "\", \"restoreAfterRelease\": false}");
      AutoSwapRightConfig.load();
      assertFile("minecraft:shield", false);
    }
    // An empty file and an unclosed object both reset every setting, the flag included.
    for (String broken : List.of("", "{")) {
      Files.writeString(FILE, broken);
      AutoSwapRightConfig.load();
      assertFile("minecraft:shield", true);
    }
  }

  @Test
  void screenRefusesUnknownIdsDoneSavesAndCancelOrCloseDoNot() throws IOException {
    open();
    // Child 0's text comes first, then the three button labels, then the two remaining strings.
    assertEquals(List.of("minecraft:shield", RESTORE_ON, "Done", "Cancel", "AutoSwapRight", "Item ID"), render());
    button(RESTORE_ON).click();
    field().method_1852("minecraft:stick");
    // Cancel drops both the toggle and the typed id; the file check below shows that nothing was
    // saved.
    button("Cancel").click();
    assertSame(modMenu, client.field_1755);
    open();
    button(RESTORE_ON).click();
    // Closing the screen directly must act like Cancel.
    client.field_1755.method_25419();
    assertSame(modMenu, client.field_1755);
    assertFile("minecraft:shield", true);

    open();
    button(RESTORE_ON).click();
    // This id parses but names no registered item, so the message appears and Done must keep the
    // screen open.
    field().method_1852("minecraft:unknown");
    assertTrue(render().containsAll(List.of("Restore after release: Off", INVALID)));
    button("Done").click();
    assertNotSame(modMenu, client.field_1755);
    field().method_1852("minecraft:stick");
    assertFalse(render().contains(INVALID));
    button("Done").click();
    assertSame(modMenu, client.field_1755);
    // Done saves both edits from this session: the typed stick and the Off toggle.
    assertFile("minecraft:stick", false);
  }

  private void open() {
    // get(0) assumes that this mod is the first one on the class path with a modmenu entrypoint.
    ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
    // method_1507 makes the screen current and calls its init, which builds the children that
    // render, field and button read.
    client.method_1507(api.getModConfigScreenFactory().create(modMenu));
  }

  private List<String> render() {
    // A new context on each call, so the list holds only this frame's strings.
    class_332 context = new class_332();
    client.field_1755.method_25394(context, 0, 0, 0);
    return context.drawn;
  }

  private class_342 field() {
    // Relies on the text field being the screen's first child; if the widgets are reordered, this
    // cast fails.
    return (class_342) client.field_1755.children.get(0);
  }

  private class_4185 button(String text) {
    // orElseThrow throws NoSuchElementException when no button has exactly this label, which fails
    // the test.
    return (class_4185) client.field_1755.children.stream()
      .filter(child -> child instanceof class_4185 button && button.message.getString().equals(text))
      .findFirst().orElseThrow();
  }

  private static void assertFile(String itemId, boolean restoreAfterRelease) throws IOException {
    // A missing file or text that is not a JSON object throws here and fails the test too.
    JsonObject json = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
    assertEquals(itemId, json.get("itemId").getAsString());
    assertEquals(restoreAfterRelease, json.get("restoreAfterRelease").getAsBoolean());
  }
}
