/*
 * Turns a configurator's calls into ConfigValue objects kept in a map ordered by declaration. push
 * and pop keep a folder stack whose copy becomes each value's path prefix. comment queues lines
 * that the next define or defineInRange takes and clears, and the default's runtime class picks
 * the parser for file text. setConfig has to come before any define, because each value keeps the
 * config it was given and setValue saves through it; build then wraps the map in ConfigData.
 */
package com.evladex.configapi.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Collects the values a configurator declares: each takes the folders pushed so far and the
 * comments given since the last value.
 */
public class ConfigBuilder {
    /**
     * Keyed by key alone: a second value with the same key in another folder replaces the first,
     * keeping the first one's position.
     */
    private final Map<String, ConfigValueTypes.ConfigValue<?>> configValues = new LinkedHashMap<>();
    private final List<String> folders = new ArrayList<>();
    private final List<String> comments = new ArrayList<>();
    private Config config;

    public void setConfig(Config config) {
        this.config = config;
    }

    public ConfigBuilder push(String folder) {
        this.folders.add(folder);
        return this;
    }

    public ConfigBuilder pop() {
        // Popping with no folder pushed throws IndexOutOfBoundsException.
        this.folders.remove(this.folders.size() - 1);
        return this;
    }

    public ConfigBuilder comment(String... lines) {
        this.comments.addAll(List.of(lines));
        return this;
    }

    /**
     * The value's type, and so its parser, follows the default: Boolean, String, an enum, a List
     * of texts, or a number.
     */
    public <T> ConfigValueTypes.ConfigValue<T> define(String key, T defaultValue) {
        // For an enum the allowed names are appended after the given comments, e.g. quality gets
        // "Allowed Values: FAST, FANCY, FABULOUS" as its last line.
        if (defaultValue instanceof Enum<?> constant) {
            this.comment("Allowed Values: " + Arrays.stream(constant.getDeclaringClass().getEnumConstants())
                    .map(Enum::name).collect(Collectors.joining(", ")));
        }
        // Arguments run left to right, so the comments are taken and cleared before parser can
        // throw on an unsupported default.
        return this.add(new ConfigValueTypes.ConfigValue<>(this.config, key, this.path(key), this.takeComments(), defaultValue, parser(defaultValue)));
    }

    public <T extends Number & Comparable<T>> ConfigValueTypes.NumberValue<T> defineInRange(String key, T defaultValue, T min, T max) {
        // The bounds are only stored here; NumberValue checks them when text is loaded.
        return this.add(new ConfigValueTypes.NumberValue<>(this.config, key, this.path(key), this.takeComments(), defaultValue, parser(defaultValue), min, max));
    }

    public ConfigData build() {
        return new ConfigData(this.configValues);
    }

    private <V extends ConfigValueTypes.ConfigValue<?>> V add(V configValue) {
        this.configValues.put(configValue.getKey(), configValue);
        return configValue;
    }

    private List<String> path(String key) {
        List<String> path = new ArrayList<>(this.folders);
        path.add(key);
        // An immutable snapshot, so later push and pop calls leave this value's path alone.
        return List.copyOf(path);
    }

    private List<String> takeComments() {
        List<String> taken = List.copyOf(this.comments);
        this.comments.clear();
        return taken;
    }

    @SuppressWarnings("unchecked")
    private static <T> Function<String, T> parser(T defaultValue) {
        Function<String, ?> parser;
        if (defaultValue instanceof Boolean) {
            // Only lowercase true and false parse; "True" throws.
            parser = text -> switch (text) {
                case "true" -> true;
                case "false" -> false;
                default -> throw new IllegalArgumentException("Not a boolean: " + text);
            };
        } else if (defaultValue instanceof String) {
            parser = text -> text;
        } else if (defaultValue instanceof Enum<?> constant) {
            // Matches constant names exactly, so "fancy" throws IllegalArgumentException.
            parser = text -> Enum.valueOf(constant.getDeclaringClass(), text);
        } else if (defaultValue instanceof List) {
            // Items are written joined with ", " and read back split on commas and trimmed.
            parser = text -> text.isEmpty() ? new ArrayList<>()
                    : Arrays.stream(text.split(",")).map(String::trim).collect(Collectors.toCollection(ArrayList::new));
        } else if (defaultValue instanceof Integer) {
            // The number parsers throw NumberFormatException, an IllegalArgumentException, on bad
            // text, as the other branches do.
            parser = Integer::valueOf;
        } else if (defaultValue instanceof Long) {
            parser = Long::valueOf;
        } else if (defaultValue instanceof Float) {
            parser = Float::valueOf;
        } else if (defaultValue instanceof Double) {
            parser = Double::valueOf;
        } else {
            // Other classes, such as Short, are refused; a null default passes no instanceof test
            // and throws NullPointerException here on getClass.
            throw new IllegalArgumentException("Unsupported config value type: " + defaultValue.getClass());
        }
        return (Function<String, T>) parser;
    }
}
