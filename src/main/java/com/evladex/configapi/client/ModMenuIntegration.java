/*
 * Hands Mod Menu one config-screen factory per mod id found in ConfigTracker; each factory opens a
 * ConfigTypeSelectionScreen over that mod's configs, titled with the mod id.
 */
package com.evladex.configapi.client;

import com.evladex.configapi.client.screen.ConfigTypeSelectionScreen;
import com.evladex.configapi.config.ConfigTracker;

import java.util.HashMap;
import java.util.Map;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.minecraft.network.chat.Component;

/**
 * Gives Mod Menu a config button for every mod that declared configs here.
 */
public class ModMenuIntegration implements ModMenuApi {

    /**
     * A new map is built on every call, so configs made since an earlier call are included.
     */
    @Override
    public Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        Map<String, ConfigScreenFactory<?>> factories = new HashMap<>();
        ConfigTracker.get().getConfigsByMod().forEach((modId, configs) ->
                factories.put(modId, parent -> new ConfigTypeSelectionScreen(parent, Component.literal(modId), configs)));
        return factories;
    }
}
