package ru.sybetia.autoswapright.mixin;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
    /**
     * require = 0 lets loading go on when no constant 5 matches; every matching 5 in the method
     * becomes zero.
     */
    @ModifyConstant(method = "method_6039", constant = @Constant(intValue = 5), require = 0)
    private int autoSwapRight$removeBlockingDelay(int delay) {
        // Replaces the vanilla five-tick delay with no delay at all.
        return 0;
    }
}
