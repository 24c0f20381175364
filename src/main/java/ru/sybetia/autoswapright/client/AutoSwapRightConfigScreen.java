/*
 * Settings screen that edits local copies of the item id and the restore toggle, writing to
 * AutoSwapRightConfig only from the Done button. Each edit of the text field re-checks the id and
 * enables Done only for a registered item id. While the id is invalid, rendering adds a warning
 * line. The toggle flips restoreAfterRelease in memory and relabels its button. Done saves both
 * settings and shows the parent screen; the Cancel button and method_25419 return to the parent
 * without saving.
 */
package ru.sybetia.autoswapright.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class AutoSwapRightConfigScreen extends class_437 {
  private static final int FIELD_WIDTH = 220;
  private static final int BUTTON_WIDTH = 106;

  private final class_437 parent;
  private class_342 itemIdField;
  private class_4185 doneButton;
  private class_4185 restoreButton;
  /**
   * Seeded from the config in the constructor; toggling never touches the config until Done.
   */
  private boolean restoreAfterRelease;

  public AutoSwapRightConfigScreen(class_437 parent) {
    super(class_2561.method_43471("text.autoswapright.config.title"));
    this.parent = parent;
    this.restoreAfterRelease = AutoSwapRightConfig.shouldRestoreAfterRelease();
  }

  @Override
  protected void method_25426() {
    // Layout hangs off the horizontal center and a quarter of the height: a 400x240 screen gives
    // centerX 200 and top 60, placing the field at x 90 to 310, y 82.
    int centerX = this.field_22789 / 2;
    int top = this.field_22790 / 4;

    this.itemIdField = new class_342(
      this.field_22793,
      centerX - FIELD_WIDTH / 2,
      top + 22,
      FIELD_WIDTH,
      20,
      class_2561.method_43471("text.autoswapright.config.item_id")
    );
    // Item ids are capped at 128 characters.
    this.itemIdField.method_1880(128);
    this.itemIdField.method_1852(AutoSwapRightConfig.getItemId());
    // This listener exists before doneButton, hence the null check in updateDoneButton.
    this.itemIdField.method_1863(value -> this.updateDoneButton());
    this.method_37063(this.itemIdField);

    this.restoreButton = this.method_37063(
      class_4185.method_46430(this.restoreText(), button -> {
        this.restoreAfterRelease = !this.restoreAfterRelease;
        button.method_25355(this.restoreText());
      }).method_46434(centerX - FIELD_WIDTH / 2, top + 58, FIELD_WIDTH, 20).method_46431()
    );

    // Done and Cancel sit 4 px either side of center: with centerX 200, Done spans x 90 to 196 and
    // Cancel 204 to 310.
    this.doneButton = this.method_37063(
      class_4185.method_46430(class_2561.method_43471("text.autoswapright.config.done"), button -> {
        // Done is enabled only for a valid id, and setItemId rejects invalid ones anyway.
        AutoSwapRightConfig.setItemId(this.itemIdField.method_1882());
        AutoSwapRightConfig.setRestoreAfterRelease(this.restoreAfterRelease);
        this.field_22787.method_1507(this.parent);
      }).method_46434(centerX - BUTTON_WIDTH - 4, top + 96, BUTTON_WIDTH, 20).method_46431()
    );

    this.method_37063(
      class_4185.method_46430(class_2561.method_43471("text.autoswapright.config.cancel"), button -> this.field_22787.method_1507(this.parent))
        .method_46434(centerX + 4, top + 96, BUTTON_WIDTH, 20)
        .method_46431()
    );

    this.method_48265(this.itemIdField);
    // The field text was set before the button existed, so the initial enabled state is computed
    // here.
    this.updateDoneButton();
  }

  @Override
  public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    super.method_25394(context, mouseX, mouseY, delta);

    int centerX = this.field_22789 / 2;
    int top = this.field_22790 / 4;
    context.method_27534(this.field_22793, this.field_22785, centerX, top - 18, 0xFFFFFF);
    context.method_27535(
      this.field_22793,
      class_2561.method_43471("text.autoswapright.config.item_id"),
      centerX - FIELD_WIDTH / 2,
      top + 10,
      0xA0A0A0
    );

    // Validity is recomputed from the field text on every frame.
    if (!this.isItemIdValid()) {
      context.method_27535(
        this.field_22793,
        class_2561.method_43471("text.autoswapright.config.item_id.invalid"),
        centerX - FIELD_WIDTH / 2,
        top + 45,
        0xFF5555
      );
    }
  }

  @Override
  public void method_25419() {
    this.field_22787.method_1507(this.parent);
  }

  private void updateDoneButton() {
    if (this.doneButton != null) {
      this.doneButton.field_22763 = this.isItemIdValid();
    }
  }

  private boolean isItemIdValid() {
    return this.itemIdField != null && AutoSwapRightConfig.isValidItemId(this.itemIdField.method_1882());
  }

  /**
   * The on/off translation is inserted as an argument into the restore label.
   */
  private class_2561 restoreText() {
    class_2561 value = class_2561.method_43471(
      this.restoreAfterRelease ? "text.autoswapright.config.on" : "text.autoswapright.config.off"
    );
    return class_2561.method_43469("text.autoswapright.config.restore_after_release", value);
  }
}
