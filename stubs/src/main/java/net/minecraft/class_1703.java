// Stand-in for Minecraft's class_1703 (ScreenHandler): the player's own.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_1703 {
  public final int field_7763;
  public final class_2371<class_1735> field_7761;
  public class_1799 cursor = class_1799.field_8037;

  /** Slot 0 craft result, 1-4 craft grid, 5-8 armour, 9-35 inventory 9-35, 36-44 hotbar, 45 offhand. */
  public class_1703(int syncId, class_1661 inventory) {
    field_7763 = syncId;
    // A plain array here, so no crafting result is ever computed, unlike in the game.
    class_1799[] crafting = new class_1799[5];
    Arrays.fill(crafting, class_1799.field_8037);
    List<class_1735> slots = new ArrayList<>();
    for (int slot = 0; slot < 46; slot++) {
      int index = slot < 9 ? 44 - slot : slot < 36 ? slot : slot < 45 ? slot - 36 : 40;
      slots.add(slot < 5 ? new class_1735(crafting, slot) : new class_1735(inventory.stacks, index));
    }
    field_7761 = new class_2371<>(slots);
  }

  public class_1799 method_34255() {
    return cursor;
  }
}
