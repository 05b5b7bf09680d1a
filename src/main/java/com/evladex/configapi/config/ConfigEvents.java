/*
 * Entry points that load every registered CLIENT or SERVER config; COMMON configs load when
 * tracked.
 */
package com.evladex.configapi.config;

@SuppressWarnings("unused")
public class ConfigEvents {

    public static void onClientLoad() {
        ConfigTracker.get().loadConfigsForType(Config.ConfigType.CLIENT);
    }

    public static void onServerLoad() {
        ConfigTracker.get().loadConfigsForType(Config.ConfigType.SERVER);
    }
}
