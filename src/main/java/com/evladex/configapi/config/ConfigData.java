package com.evladex.configapi.config;

import java.util.Map;

public class ConfigData {
    private final Map<String, ConfigValueTypes.ConfigValue<?>> configValues;

    public ConfigData(Map<String, ConfigValueTypes.ConfigValue<?>> configValues) {
        // Kept as given, so the builder's ordered map and its values are shared, not copied.
        this.configValues = configValues;
    }

    /**
     * Key to value, in the order the values were declared.
     */
    public Map<String, ConfigValueTypes.ConfigValue<?>> getConfigValues() {
        return this.configValues;
    }
}
