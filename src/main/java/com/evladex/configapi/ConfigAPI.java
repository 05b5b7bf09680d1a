package com.evladex.configapi;

import com.evladex.configapi.config.ConfigEvents;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's main entry point: SERVER configs load when a server starts.
 */
public class ConfigAPI implements ModInitializer {
    public static final String MOD_ID = "configapi";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Only a listener is registered here; the SERVER configs load when SERVER_STARTING fires,
        // each time it fires.
        ServerLifecycleEvents.SERVER_STARTING.register(server -> ConfigEvents.onServerLoad());
    }
}
