package com.evladex.configapi.client;

import com.evladex.configapi.config.ConfigEvents;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;

/**
 * The mod's client entry point: CLIENT configs load when the client has started.
 */
public class ConfigAPIClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // CLIENT configs load once the client has started, not at init; each CLIENT_STARTED firing
        // loads them.
        ClientLifecycleEvents.CLIENT_STARTED.register(client -> ConfigEvents.onClientLoad());
    }
}
