/*
 * Runs the mod once outside the tests. It puts a shield in hotbar slot 2 and a stick in slot 40,
 * starts the main and then the client entrypoints, and ticks the client with the use key held for
 * three ticks and released on the fourth. After each step it prints the offhand, whether the
 * player is blocking, and slot 2. It then opens the config screen from the modmenu entrypoint,
 * prints the strings it draws, and closes it to show that control returns to the parent.
 */
package ru.sybetia.autoswapright;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_746;

/** The host's part, with the stand-in loader as the Java agent. */
public final class Example {
  public static void main(String[] args) {
    FabricLoader loader = FabricLoader.getInstance();
    class_310 client = new class_310();
    class_746 player = client.field_1724 = new class_746();
    player.method_31548().stacks[2] = new class_1799(class_1802.field_8255, 1);
    player.method_31548().stacks[40] = new class_1799(class_1802.field_8600, 1);
    loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    // Tick 0 only prints the starting state and never calls method_1574.
    for (int tick = 0; tick <= 4; tick++) {
      client.field_1690.field_1904.pressed = tick > 0 && tick < 4;
      if (tick > 0) {
        client.method_1574();
      }
      System.out.printf("%-18s offhand: %-18s blocking: %-5s hotbar slot 2: %s%n",
        tick == 0 ? "start:" : tick < 4 ? "use key held:" : "use key released:",
        player.method_6079(), player.method_6039(), player.method_31548().method_5438(2));
    }

    class_437 modMenu = new class_437(class_2561.method_43471("modmenu.title"));
    client.method_1507(loader.getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(modMenu));
    class_332 context = new class_332();
    client.field_1755.method_25394(context, 0, 0, 0);
    System.out.println("config screen draws: " + context.drawn);
    client.field_1755.method_25419();
    System.out.println("closed, back to Mod Menu: " + (client.field_1755 == modMenu));
  }
}
