package ru.sybetia.autoswapright;

import net.fabricmc.api.ModInitializer;

/**
 * Common entry point; it does no work, so loading it on either side adds nothing.
 */
public final class AutoSwapRightMod implements ModInitializer {
  public static final String MOD_ID = "autoswapright";

  @Override
  public void onInitialize() {
    // Client-only behavior is registered from AutoSwapRightClientMod.
  }
}
