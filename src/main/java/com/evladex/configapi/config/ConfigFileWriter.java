/*
 * Writes a config's values to a text file in declaration order, each as its comment lines, a
 * key=value line and a blank line. Being a BufferedWriter, nothing is sure to reach the file until
 * it is flushed or closed.
 */
package com.evladex.configapi.config;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

public class ConfigFileWriter extends BufferedWriter {

    /**
     * FileWriter truncates an existing file, so the file holds only what writeConfig writes.
     */
    public ConfigFileWriter(File file) throws IOException {
        super(new FileWriter(file));
    }

    /**
     * Each value as its comments in "# " lines, then key=value, in the form its parser reads back:
     * an enum by its name, a list joined with ", ".
     */
    public void writeConfig(ConfigData configData) throws IOException {
        for (ConfigValueTypes.ConfigValue<?> configValue : configData.getConfigValues().values()) {
            for (String comment : configValue.getComments()) {
                this.write("# " + comment);
                this.newLine();
            }
            Object value = configValue.getValue();
            String text;
            if (value instanceof List<?> list) {
                // e.g. [sky, water] is written as sky, water.
                text = list.stream().map(Object::toString).collect(Collectors.joining(", "));
            } else if (value instanceof Enum<?> constant) {
                text = constant.name();
            } else {
                text = String.valueOf(value);
            }
            this.write(configValue.getKey() + "=" + text);
            this.newLine();
            this.newLine();
        }
    }
}
