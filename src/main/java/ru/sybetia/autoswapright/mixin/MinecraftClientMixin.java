/*
 * Hooks two client methods into AutoSwapRightClient: a successful configured-item use cancels
 * method_1583 at its start, and a true result from tick runs after method_1574 ends; both paths
 * set field_1752 to 4.
 */
package ru.sybetia.autoswapright.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.sybetia.autoswapright.client.AutoSwapRightClient;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class MinecraftClientMixin {
    @Shadow
    private int field_1752;

    @Inject(method = "method_1583", at = @At("HEAD"), cancellable = true)
    private void autoSwapRight$useConfiguredItemFirst(CallbackInfo info) {
        class_310 minecraft = (class_310) (Object) this;
        // tryUseConfiguredItem is called only if shouldHandleVanillaUseKey is true; if either
        // returns false, the vanilla method runs untouched.
        if (!AutoSwapRightClient.shouldHandleVanillaUseKey(minecraft)
                || !AutoSwapRightClient.tryUseConfiguredItem(minecraft, AutoSwapRightClient.Activation.VANILLA_USE_KEY)) {
            return;
        }

        field_1752 = 4;
        // Cancelling after the field is set skips the rest of method_1583.
        info.cancel();
    }

    @Inject(method = "method_1574", at = @At("TAIL"))
    private void autoSwapRight$tick(CallbackInfo info) {
        if (AutoSwapRightClient.tick((class_310) (Object) this)) {
            field_1752 = 4;
        }
    }
}
