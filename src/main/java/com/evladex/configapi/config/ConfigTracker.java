/*
 * A single shared tracker that indexes configs by mod and type and loads them. It starts one
 * background thread per loaded config that reloads it whenever its file changes on disk. COMMON
 * configs load as soon as they are tracked, while CLIENT and SERVER configs load in bulk from the
 * register's per-type sets. stopTrackingConfig interrupts a config's watcher, and getConfigSync
 * gathers the raw bytes of the SERVER config files keyed by file name.
 */
package com.evladex.configapi.config;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.config.Config.ConfigType;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class ConfigTracker {

    private static final ConfigTracker INSTANCE = new ConfigTracker();
    /**
     * Entries are added by loadConfig and removed by stopTrackingConfig.
     */
    private final Map<Config, Thread> configThreads = new HashMap<>();
    /**
     * Mod id to type to configs in insertion order; the concurrent outer map lets computeIfAbsent
     * create a mod's slot atomically.
     */
    private final ConcurrentHashMap<String, Map<ConfigType, LinkedHashSet<Config>>> configsByMod = new ConcurrentHashMap<>();
    /**
     * Taken from ConfigRegister at construction; loadConfigsForType and getConfigSync read it,
     * while trackConfig fills configsByMod instead.
     */
    private final EnumMap<ConfigType, Set<Config>> configSets;

    public static ConfigTracker get() {
        return INSTANCE;
    }

    private ConfigTracker() {
        // INSTANCE is created eagerly, so ConfigRegister must be usable when this class is first
        // initialised.
        this.configSets = ConfigRegister.get().getConfigSets();
    }

    public void trackConfig(Config config) {
        Map<ConfigType, LinkedHashSet<Config>> modConfigs = configsByMod.computeIfAbsent(config.getModId(),
                k -> new EnumMap<>(ConfigType.class));
        LinkedHashSet<Config> configs = modConfigs.computeIfAbsent(config.getType(), k -> new LinkedHashSet<>());
        // Adding a config already present leaves the set unchanged.
        configs.add(config);
        if (config.getType() == ConfigType.COMMON) {
            this.loadConfig(config);
        }
    }

    public void loadConfigsForType(ConfigType configType) {
        configSets.get(configType).forEach(this::loadConfig);
    }

    public void loadConfig(Config config) {
        // Load followed by save rewrites the file from configData, so keys absent from the file
        // are written with their current, usually default, values.
        config.load();
        config.save();
        ConfigAPI.LOGGER.info("The config " + config.getFileName() + " was tracked.");
        // One thread per config, each with its own WatchService.
        Thread watcherThread = new Thread(new ConfigWatcher(config));
        watcherThread.start();
        configThreads.put(config, watcherThread);
    }

    public void stopTrackingConfig(Config config) {
        Thread watcherThread = configThreads.get(config);
        if (watcherThread != null) {
            watcherThread.interrupt();
            configThreads.remove(config);
        }
        ConfigAPI.LOGGER.info("The tracking of config file " + config.getFileName() + " was stopped.");
    }

    public ConcurrentHashMap<String, Map<ConfigType, LinkedHashSet<Config>>> getConfigsByMod() {
        return this.configsByMod;
    }

    public Map<String, byte[]> getConfigSync() {
        // Collectors.toMap throws if two configs share a file name, and any unreadable file aborts
        // the whole map with a RuntimeException.
        return configSets.get(ConfigType.SERVER).stream().collect(Collectors.toMap(Config::getFileName, config -> {
            try {
                return Files.readAllBytes(config.getConfigFile().toPath());
            } catch (IOException e) {
                throw new RuntimeException("Failed to get config file " + config, e);
            }
        }));
    }

    public static class ConfigWatcher implements Runnable {

        private final Config config;
        private final Path configFilePath;

        public ConfigWatcher(Config config) {
            this.config = config;
            this.configFilePath = Path.of(config.getConfigFile().getPath());
        }

        @Override
        public void run() {
            try (WatchService watchService = FileSystems.getDefault().newWatchService()) {
                // The watch covers the whole directory, so events for other files arrive too and
                // are filtered by name below.
                configFilePath.getParent().register(watchService, StandardWatchEventKinds.ENTRY_MODIFY);
                while (true) {
                    // take blocks until an event arrives; the interrupt from stopTrackingConfig
                    // ends the loop here with InterruptedException, which is rethrown wrapped.
                    WatchKey watchKey = watchService.take();
                    for (WatchEvent<?> event : watchKey.pollEvents()) {
                        if (event.kind() == StandardWatchEventKinds.ENTRY_MODIFY &&
                                event.context().equals(configFilePath.getFileName())) {
                            config.load();
                            ConfigAPI.LOGGER.info("Config file " + config.getFileName() + " changed, reloading config...");
                        }
                    }
                    // The key must be reset to report further events for the directory.
                    watchKey.reset();
                }
            } catch (IOException | InterruptedException e) {
                throw new RuntimeException("Failed to register WatchService for config file: " + config.getFileName(), e);
            }
        }
    }
}
