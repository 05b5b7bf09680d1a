/*
 * Tests that a Config built from the configure callback writes, reads, saves, resets and syncs its
 * .cfg file, and that ConfigTracker reloads a watched file. Before each test, the fabric.configDir
 * property points the files at a fresh JUnit temp folder, and the sets of the shared
 * ConfigRegister singleton are emptied. File names follow name-type.cfg, as in declare-common.cfg
 * or load-client.cfg, unless a file name is passed as a fourth argument.
 */
package com.evladex.configapi.config;

import com.evladex.configapi.config.Config.ConfigType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class ConfigTest {
    /**
     * Gives the mode setting an enum type, so its constants appear in the file as "Allowed Values:
     * ON, OFF".
     */
    enum Mode { ON, OFF }

    @TempDir
    Path dir;

    /**
     * Defines the same five settings for every test. Only enabled sits at the top level; push
     * opens the folder section for the other four, which is why count's path is [folder, count],
     * and pop closes it.
     */
    static void configure(ConfigBuilder builder) {
        builder.comment("Enabled or not").define("enabled", true);
        builder.push("folder");
        builder.comment("A count").defineInRange("count", 5, 1, 10);
        builder.define("mode", Mode.ON);
        builder.define("names", List.of("a", "b"));
        builder.define("text", "x");
        builder.pop();
    }

    @BeforeEach
    void useTempConfigFolder() {
        System.setProperty("fabric.configDir", this.dir.toString());
        // Each set is emptied rather than the map, so configs registered by earlier tests cannot
        // show up in a later test's registry or sync map.
        ConfigRegister.get().getConfigSets().values().forEach(Set::clear);
    }

    @Test
    void declaredCommonConfigIsRegisteredAndWrittenAtOnce() throws Exception {
        Config config = ConfigRegister.get().register(new Config(ConfigType.COMMON, ConfigTest::configure, "declare"));
        assertTrue(ConfigRegister.get().getConfigSets().get(ConfigType.COMMON).contains(config));
        assertEquals(List.of("folder", "count"), config.getConfigData().getConfigValues().get("count").getPath());
        // The file is read without any save call: constructing a COMMON config already wrote it.
        String file = Files.readString(this.dir.resolve("declare-common.cfg"));
        assertTrue(file.startsWith("#declare common configuration\n"));
        assertTrue(file.contains("# Enabled or not\nenabled=true\n"));
        assertTrue(file.contains("# Allowed Values: ON, OFF\nmode=ON\n"));
        assertTrue(file.contains("names=a, b\n"));

        // A fourth argument replaces the derived file name, so this config is written to
        // named.cfg.
        new Config(ConfigType.COMMON, ConfigTest::configure, "declare", "named");
        assertTrue(Files.exists(this.dir.resolve("named.cfg")));
    }

    @Test
    void loadSkipsWhatItCannotReadAndSaveFillsMissingKeys() throws Exception {
        Path path = this.dir.resolve("load-client.cfg");
        // The text mixes a comment, a blank line, a line with no '=', a value that itself contains
        // '=', an unknown key, an unparsable count and a valid boolean. Only the text and enabled
        // lines take effect, and "text = a=b" loads as "a=b".
        Files.writeString(path, "# a comment\n\nno equals sign\ntext = a=b\nunknown=1\ncount=many\nenabled=false\n");
        Config config = new Config(ConfigType.CLIENT, ConfigTest::configure, "load");
        config.load();
        assertEquals("a=b", config.getValue("text"));
        assertEquals(false, config.getValue("enabled"));
        assertEquals(5, (int) config.getValue("count"));

        // Saving writes every defined key. It keeps the loaded values, puts count back at its
        // default 5 and drops the unknown key.
        config.save();
        String file = Files.readString(path);
        assertTrue(file.contains("text=a=b\n") && file.contains("enabled=false\n") && file.contains("count=5\n"));
        assertFalse(file.contains("unknown"));
    }

    @Test
    void valuesInCodeSaveOnlyWhenAskedAndResetRestoresDefaults() throws Exception {
        Path path = this.dir.resolve("values-client.cfg");
        Config config = new Config(ConfigType.CLIENT, ConfigTest::configure, "values");
        // The change lives only in memory. A CLIENT config built this way has no file until
        // something saves it.
        config.setValueWithoutSave("count", 7);
        assertEquals(7, (int) config.getValue("count"));
        assertFalse(Files.exists(path));
        assertFalse(config.allConfigsOnDefault());

        // setValue saves the whole config, so the earlier unsaved count=7 reaches the file along
        // with mode.
        config.setValue("mode", Mode.OFF);
        assertTrue(Files.readString(path).contains("count=7\n"));
        assertTrue(Files.readString(path).contains("mode=OFF\n"));

        // Resetting also writes the file, so count=5 is back on disk.
        config.resetAllConfigs();
        assertTrue(config.allConfigsOnDefault());
        assertTrue(Files.readString(path).contains("count=5\n"));
        // An undefined key throws IllegalArgumentException for reads and for both kinds of write.
        assertThrows(IllegalArgumentException.class, () -> config.getValue("missing"));
        assertThrows(IllegalArgumentException.class, () -> config.setValue("missing", 1));
        assertThrows(IllegalArgumentException.class, () -> config.setValueWithoutSave("missing", 1));
    }

    @Test
    void fileKeepsEnumsAndListsAndRefusesNumbersOutOfRange() throws Exception {
        Config config = new Config(ConfigType.CLIENT, ConfigTest::configure, "rules");
        config.setValueWithoutSave("mode", Mode.OFF);
        // This save also carries the unsaved mode change. A fresh Config with the same name then
        // reads back the enum by its name, and the list item "x y" with its space intact.
        config.setValue("names", List.of("x y", "z"));
        Config reread = new Config(ConfigType.CLIENT, ConfigTest::configure, "rules");
        reread.load();
        assertEquals(Mode.OFF, reread.getValue("mode"));
        assertEquals(List.of("x y", "z"), reread.getValue("names"));

        // After this load, count stays 5 because 11 lies outside 1..10, and enabled stays true
        // despite "yes". The empty names value loads as an empty list.
        Files.writeString(this.dir.resolve("rules-client.cfg"), "count=11\nnames=\nenabled=yes\n");
        reread.load();
        assertEquals(5, (int) reread.getValue("count"));
        assertEquals(true, reread.getValue("enabled"));
        assertEquals(List.of(), reread.getValue("names"));
    }

    @Test
    void watcherReloadsTheEditedFileUntilStopped() throws Exception {
        Path path = this.dir.resolve("watch-client.cfg");
        Config config = new Config(ConfigType.CLIENT, ConfigTest::configure, "watch");
        // Loading through the tracker also starts watching the file for edits.
        ConfigTracker.get().loadConfig(config);
        // The watcher thread registers a moment after it starts: edit until it has seen one.
        for (int i = 0; i < 100 && (int) config.getValue("count") != 9; i++) {
            Files.writeString(path, "count=9\n");
            Thread.sleep(100);
        }
        assertEquals(9, (int) config.getValue("count"));
        // The reload leaves the file exactly as written, without adding the missing keys.
        assertEquals("count=9\n", Files.readString(path));

        ConfigTracker.get().stopTrackingConfig(config);
        // The pause lets tracking stop before the next edit, which must then go unnoticed for a
        // full second.
        Thread.sleep(200);
        Files.writeString(path, "count=3\n");
        Thread.sleep(1000);
        assertEquals(9, (int) config.getValue("count"));
    }

    @Test
    void syncMapsEachServerFileToItsBytes() throws Exception {
        Config config = ConfigRegister.get().register(new Config(ConfigType.SERVER, ConfigTest::configure, "sync"));
        config.save();
        // Because the sets were emptied first, the sync map holds only this registered server
        // file, keyed by file name.
        assertEquals(Set.of("sync-server.cfg"), ConfigTracker.get().getConfigSync().keySet());
        assertArrayEquals(Files.readAllBytes(this.dir.resolve("sync-server.cfg")), ConfigTracker.get().getConfigSync().get("sync-server.cfg"));
    }
}
