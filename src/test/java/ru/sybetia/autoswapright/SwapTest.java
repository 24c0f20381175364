/*
 * Drives the swap through whole client ticks. Each test builds a fresh client and player, presses
 * or releases a key binding, and calls method_1574. It then checks which item sits in which
 * inventory slot, which hand is active, and how many clicks reached field_1761. Slots are indices
 * into the inventory's array: slot 2 is in the hotbar, and slot 40 is what getStackInHand returns
 * for field_5810. The client entrypoints run once in the static block, so the activation binding
 * they register is one object shared by every test and must be left unbound afterwards.
 */
package ru.sybetia.autoswapright;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.sybetia.autoswapright.client.AutoSwapRightClient;
import ru.sybetia.autoswapright.client.AutoSwapRightConfig;

/** Through the mixins as the stand-in loader applies them. */
class SwapTest {
  private static final class_1792 AIR = class_1802.field_8162;
  private static final class_1792 SHIELD = class_1802.field_8255;
  private static final class_1792 BOW = class_1802.field_8102;
  private static final class_1792 STICK = class_1802.field_8600;

  static {
    FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
      .forEach(ClientModInitializer::onInitializeClient);
  }

  private class_310 client;
  private class_746 player;
  private class_304 useKey;

  /** A bow in the main hand, a shield in hotbar slot 2 and a stick in the offhand. */
  @BeforeEach
  void setUp() {
    client = new class_310();
    client.field_1724 = player = new class_746();
    // The options belong to the new client, so useKey is fresh in each test while the activation
    // binding is not.
    useKey = client.field_1690.field_1904;
    give(0, BOW);
    give(2, SHIELD);
    give(40, STICK);
    // Reset on every setUp because the config is static and the restore test turns restoring off.
    AutoSwapRightConfig.setItemId("minecraft:shield");
    AutoSwapRightConfig.setRestoreAfterRelease(true);
  }

  @AfterEach
  void releaseUseKey() {
    // Uses whichever client setUp made last, since some tests call setUp again partway through.
    release(useKey);
  }

  @Test
  void useKeySwapsTheShieldInHotbarFirstBlocksAtOnceAndSwapsItBack() {
    // A second shield in the main inventory; the one in hotbar slot 2 must be taken first.
    give(20, SHIELD);
    hold(useKey);
    assertEquals(SHIELD, item(40));
    assertEquals(STICK, item(2));
    // field_5810 is the hand backed by slot 40, so the bow in slot 0 stays unused.
    assertEquals(class_1268.field_5810, player.activeHand, "the main hand's bow is not used");
    assertTrue(player.method_6039(), "blocks on the first tick");
    hold(useKey);
    // The swap costs three clicks, and the second held tick adds none.
    assertEquals(3, client.field_1761.clicks);

    release(useKey);
    assertFalse(player.method_6115());
    assertEquals(SHIELD, item(2));
    assertEquals(STICK, item(40));
  }

  @Test
  void shieldInTheMainInventoryIsSwappedIn() {
    // With no shield left in the hotbar, the one in slot 20 is used, and the stick lands in the
    // slot the shield came from.
    give(2, AIR);
    give(20, SHIELD);
    hold(useKey);
    assertEquals(STICK, item(20));
  }

  @Test
  void shieldAlreadyInTheOffhandIsUsedWithoutClicks() {
    give(40, SHIELD);
    hold(useKey);
    assertTrue(player.method_6039());
    release(useKey);
    assertEquals(SHIELD, item(40));
    assertEquals(0, client.field_1761.clicks);
  }

  @Test
  void fallsThroughToTheGamesOwnUse() {
    // No shield is anywhere now, so the client's own use runs and picks the main hand's bow.
    give(2, AIR);
    hold(useKey);
    assertEquals(class_1268.field_5808, player.activeHand);
    release(useKey);

    // Each case alone must stop the mod: a stack on the cursor, an open screen, or spectator mode.
    Runnable[] cases = {
      () -> player.field_7512.cursor = new class_1799(STICK, 1),
      () -> client.method_1507(new class_437(class_2561.method_43471("screen"))),
      () -> player.spectator = true,
    };
    for (Runnable setCase : cases) {
      // setUp reassigns client and player, and the lambdas read those fields only when run, so
      // each case acts on the fresh player.
      setUp();
      setCase.run();
      // Called directly, without a tick, so only the mod's own refusal is checked.
      assertFalse(AutoSwapRightClient.tryUseConfiguredItem(client, AutoSwapRightClient.Activation.VANILLA_USE_KEY));
      assertEquals(SHIELD, item(2));
    }
  }

  @Test
  void restoreIsSkippedWhenOffOrWhenTheSourceSlotChanged() {
    AutoSwapRightConfig.setRestoreAfterRelease(false);
    hold(useKey);
    release(useKey);
    assertEquals(SHIELD, item(40));

    setUp();
    hold(useKey);
    // Slot 2 now differs from what was taken out of it, so the restore must be skipped.
    give(2, BOW);
    release(useKey);
    assertEquals(SHIELD, item(40));
    // Still three clicks, so the skipped restore added none.
    assertEquals(3, client.field_1761.clicks);
  }

  @Test
  void activationKeyIsUnboundByDefaultAndOnceBoundTakesOverTheUseKey() {
    class_304 activate = KeyBindingHelper.KEYS.stream()
      .filter(key -> key.name.equals("key.autoswapright.activate")).findFirst().orElseThrow();
    assertTrue(activate.method_1415());
    try {
      // Any code other than -1 binds it; the type stays as it was registered.
      activate.code = 82;
      hold(useKey);
      release(useKey);
      assertEquals(SHIELD, item(2));

      hold(activate);
      assertTrue(player.method_6039());
      release(activate);
      assertEquals(SHIELD, item(2));

      // This is now the same type and code as the use key in class_315, so pressing the use key
      // counts as the activation key.
      activate.type = class_3675.class_307.field_1672;
      activate.code = 1;
      hold(useKey);
      assertEquals(SHIELD, item(40));
    } finally {
      activate.type = class_3675.class_307.field_1668;
      activate.code = -1;
    }
  }

  private void hold(class_304 key) {
    key.pressed = true;
    client.method_1574();
  }

  /** Lets go and waits out the game's use cooldown. */
  private void release(class_304 key) {
    key.pressed = false;
    // method_1583 sets the cooldown to 4 and each tick lowers it by one, so four ticks always
    // bring it back to 0.
    for (int tick = 0; tick < 4; tick++) {
      client.method_1574();
    }
  }

  private void give(int slot, class_1792 item) {
    // Writes straight into the inventory array, so setup adds no clicks.
    player.method_31548().stacks[slot] = new class_1799(item, 1);
  }

  private class_1792 item(int slot) {
    return player.method_31548().method_5438(slot).item;
  }
}
