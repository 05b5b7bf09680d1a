package com.evladex.configapi.config;

import com.evladex.configapi.config.Config.ConfigType;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The configs that the game loads by type: CLIENT ones at client start, SERVER ones at server
 * start.
 */
public class ConfigRegister {

    private static final ConfigRegister INSTANCE = new ConfigRegister();
    /**
     * Every type gets its set at construction, so get(type) never returns null.
     */
    private final EnumMap<ConfigType, Set<Config>> configSets = new EnumMap<>(ConfigType.class);

    public static ConfigRegister get() {
        return INSTANCE;
    }

    private ConfigRegister() {
        for (ConfigType type : ConfigType.values()) {
            // A LinkedHashSet iterates in registration order, and registering the same config
            // twice keeps one.
            this.configSets.put(type, new LinkedHashSet<>());
        }
    }

    public Config register(Config config) {
        // Returns its argument, so a config can be registered and kept in one step.
        this.configSets.get(config.getType()).add(config);
        return config;
    }

    public EnumMap<ConfigType, Set<Config>> getConfigSets() {
        // The live map, not a copy; clearing its sets unregisters every config.
        return this.configSets;
    }
}
