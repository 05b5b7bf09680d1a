/*
 * Each declared value holds fixed metadata set by the builder and a current value that starts at
 * the default. setValue stores the value and then saves the owning Config. setValueWithoutSave and
 * loadValueFromString change memory only, the latter parsing file text. NumberValue adds inclusive
 * bounds that its loadValueFromString enforces by throwing, which leaves the old value in place.
 */
package com.evladex.configapi.config;

import java.util.List;
import java.util.Objects;
import java.util.function.Function;

public class ConfigValueTypes {

    public static class ConfigValue<T> {
        private final Config config;
        private final String key;
        private final List<String> path;
        private final List<String> comments;
        private final T defaultValue;
        /**
         * Turns file or typed text into T; throws an IllegalArgumentException kind on text it
         * cannot read.
         */
        private final Function<String, T> parser;
        // Written by the file watcher's thread on a reload, read by the game's.
        private volatile T value;

        public ConfigValue(Config config, String key, List<String> path, List<String> comments, T defaultValue, Function<String, T> parser) {
            this.config = config;
            this.key = key;
            this.path = path;
            this.comments = comments;
            this.defaultValue = defaultValue;
            this.parser = parser;
            this.value = defaultValue;
        }

        public String getKey() {
            return this.key;
        }

        /**
         * The folders the value sits in, then its key.
         */
        public List<String> getPath() {
            return this.path;
        }

        public List<String> getComments() {
            return this.comments;
        }

        public T getDefaultValue() {
            return this.defaultValue;
        }

        public T getValue() {
            return this.value;
        }

        public Function<String, T> getParser() {
            return this.parser;
        }

        public boolean isDefaultValue() {
            // Compares by equals, so a loaded ArrayList [sky, water] counts as the default
            // List.of("sky", "water").
            return Objects.equals(this.value, this.defaultValue);
        }

        public void setValueWithoutSave(T value) {
            this.value = value;
        }

        public void setValue(T value) {
            this.setValueWithoutSave(value);
            // Each call runs the owning config's save.
            this.config.save();
        }

        /**
         * Parses and sets the text read from the file, without saving it again.
         */
        public void loadValueFromString(String text) {
            // A parse failure throws before assignment, so the old value stays.
            this.setValueWithoutSave(this.parser.apply(text));
        }
    }

    public static class NumberValue<T extends Number & Comparable<T>> extends ConfigValue<T> {
        private final T min;
        private final T max;

        public NumberValue(Config config, String key, List<String> path, List<String> comments, T defaultValue, Function<String, T> parser, T min, T max) {
            super(config, key, path, comments, defaultValue, parser);
            this.min = min;
            this.max = max;
        }

        public boolean isInRange(T value) {
            // Both ends count: for 2 to 32, 2 and 32 pass and 1 and 33 fail. A Double NaN compares
            // above every number and fails.
            return value.compareTo(this.min) >= 0 && value.compareTo(this.max) <= 0;
        }

        /**
         * A number outside the range is refused like text that does not parse.
         */
        @Override
        public void loadValueFromString(String text) {
            // e.g. "-5" for renderDistance parses to -5, fails 2 to 32 and throws, so 12 stays.
            T value = this.getParser().apply(text);
            if (!this.isInRange(value)) {
                throw new IllegalArgumentException(value + " is outside the range " + this.min + " to " + this.max);
            }
            this.setValueWithoutSave(value);
        }
    }
}
