/*
 * One configuration file for a mod, holding its typed values and reading and writing them as
 * key=value lines. The constructor builds the value set by passing a builder to the caller's
 * configurator, then registers itself with the tracker; for COMMON configs, that step loads the
 * file, rewrites it and starts watching it. Values are looked up by key, and unknown keys throw.
 * resetAllConfigs resets each value without saving and then writes the file once.
 */
package com.evladex.configapi.config;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.api.Environment;
import com.evladex.configapi.platform.Services;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;

public class Config {

    private final ConfigType type;
    private final IConfigurator configurator;
    private final String modId;
    private final String fileName;
    private final File configFile;
    private final ConfigData configData;

    public Config(ConfigType type, IConfigurator configurator, String modId, String fileName) {
        this.type = type;
        this.configurator = configurator;
        this.modId = modId;
        // The extension is appended here, so getFileName includes it, e.g. mod "mymod" with CLIENT
        // gives "mymod-client.cfg".
        this.fileName = fileName + ".cfg";
        // The directory may not exist yet; load creates it when the file is missing.
        this.configFile = new File(Services.PLATFORM.getConfigDirectory() + "/" + this.fileName);
        this.configData = configureConfigData(configurator);
        // Runs last because the tracker may load this config at once, which needs configData to be
        // built already.
        ConfigTracker.get().trackConfig(this);
    }

    public Config(ConfigType type, IConfigurator configurator, String modId) {
        this(type, configurator, modId, configName(modId, type));
    }

    public ConfigData configureConfigData(IConfigurator configurator) {
        ConfigBuilder builder = new ConfigBuilder();
        builder.setConfig(this);
        configurator.configure(builder);
        return builder.build();
    }

    public ConfigType getType() {
        return type;
    }

    public IConfigurator getConfigurator() {
        return configurator;
    }

    public String getModId() {
        return modId;
    }

    public String getFileName() {
        return fileName;
    }

    public File getConfigFile() {
        return configFile;
    }

    public ConfigData getConfigData() {
        return configData;
    }

    /**
     * E.g. ("mymod", SERVER) gives "mymod-server"; the constructor then adds ".cfg".
     */
    public static String configName(String modId, ConfigType configType) {
        return String.format("%s-%s", modId, configType.extension());
    }

    /**
     * An empty value set counts as all on default and returns true.
     */
    public boolean allConfigsOnDefault() {
        for (ConfigValueTypes.ConfigValue<?> config : configData.getConfigValues().values()) {
            if (!config.isDefaultValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each value is reset without saving so the file is written once at the end instead of once
     * per key.
     */
    public void resetAllConfigs() {
        configData.getConfigValues().forEach(
                (key, configValue) -> setValueWithoutSave(key, configValue.getDefaultValue()));
        save();
    }

    @SuppressWarnings("unchecked")
    public <T> void setValueWithoutSave(String key, T newValue) {
        // The cast to T is unchecked, so a value of the wrong type is not rejected here.
        ConfigValueTypes.ConfigValue<T> configValue = (ConfigValueTypes.ConfigValue<T>) configData.getConfigValues().get(key);
        if (configValue != null) {
            configValue.setValueWithoutSave(newValue);
        } else {
            throw new IllegalArgumentException("There is no config value with key: " + key);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void setValue(String key, T newValue) {
        ConfigValueTypes.ConfigValue<T> configValue = (ConfigValueTypes.ConfigValue<T>) configData.getConfigValues().get(key);
        if (configValue != null) {
            configValue.setValue(newValue);
        } else {
            throw new IllegalArgumentException("There is no config value with key: " + key);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(String key) {
        ConfigValueTypes.ConfigValue<T> configValue = (ConfigValueTypes.ConfigValue<T>) configData.getConfigValues().get(key);
        if (configValue != null) {
            return configValue.getValue();
        }
        // Unknown keys throw instead of returning null, matching both setters.
        throw new IllegalArgumentException("There is no config value with key: " + key);
    }

    public void load() {
        if (configFile.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(configFile))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    // Blank lines and lines starting with # are skipped, as are lines without an
                    // '='.
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    int equalsIndex = line.indexOf('=');
                    if (equalsIndex == -1) {
                        continue;
                    }
                    // Only the first '=' splits, so values may contain '=': "name = a=b" gives key
                    // "name" and value "a=b".
                    String key = line.substring(0, equalsIndex).trim();
                    String value = line.substring(equalsIndex + 1).trim();

                    // A key unknown to configData gives null, so the call below fails inside the
                    // try; it is logged and the next line is read.
                    ConfigValueTypes.ConfigValue<?> configValue = configData.getConfigValues().get(key);
                    try {
                        configValue.loadValueFromString(value);
                    } catch (Exception e) {
                        ConfigAPI.LOGGER.error("Failed to load value for key: " + key, e);
                    }
                }
            } catch (IOException e) {
                ConfigAPI.LOGGER.error("Failed to load config file: " + configFile, e);
            }
        } else if (!configFile.getParentFile().exists()) {
            try {
                Files.createDirectories(configFile.toPath().getParent());
            } catch (IOException e) {
                throw new RuntimeException("Failed to create directory for config file: " + configFile, e);
            }
        }
    }

    public void save() {
        try (ConfigFileWriter writer = new ConfigFileWriter(configFile)) {
            // The header is a # line followed by blank lines, all of which load skips.
            writer.write("#" + getModId() + " " + getType().extension() + " configuration");
            writer.newLine();
            writer.newLine();
            writer.newLine();
            writer.writeConfig(configData);
        } catch (IOException e) {
            // Unlike read errors in load, write errors are rethrown unchecked.
            throw new RuntimeException("Failed to save config file '" + configFile + "'", e);
        }
    }

    public enum ConfigType {
        CLIENT(Environment.CLIENT),
        COMMON(Environment.COMMON),
        SERVER(Environment.SERVER);

        private final Environment environment;

        ConfigType(Environment environment) {
            this.environment = environment;
        }

        public Environment getEnvironment() {
            return environment;
        }

        /**
         * The lower-case enum name, used in file names and in the saved header.
         */
        public String extension() {
            return this.name().toLowerCase();
        }

        /**
         * E.g. SERVER becomes "Server".
         */
        public String getFormattedName() {
            return this.name().substring(0, 1).toUpperCase() + this.name().substring(1).toLowerCase();
        }
    }
}
