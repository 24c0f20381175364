/*
 * Registers a Mod Menu config entry whose factory builds a fresh AutoSwapRightConfigScreen from
 * the parent screen each time the config screen is opened.
 */
package ru.sybetia.autoswapright.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import ru.sybetia.autoswapright.client.AutoSwapRightConfigScreen;

@Environment(EnvType.CLIENT)
public final class ModMenuCompat implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return AutoSwapRightConfigScreen::new;
    }
}
