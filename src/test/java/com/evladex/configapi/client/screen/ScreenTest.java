/*
 * Each test makes a Config under its own mod id and opens its selection screen through a fresh
 * ModMenuIntegration, as Mod Menu would. Rendering into GuiGraphics records every drawn string as
 * "x,y text". click reads those coordinates and clicks just inside them, and type empties a box
 * with repeated key presses and then sends characters. Row helpers find list rows by name and
 * widgets by child index, and tests compare the config's values and its file text.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.client.ModMenuIntegration;
import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.IConfigurator;
import com.evladex.configapi.example.Example;
import com.evladex.configapi.example.Example.Quality;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Opens the screens as Mod Menu does and uses them as a player: clicks on what is drawn, typing.
 */
class ScreenTest {
    private static final Minecraft MC = Minecraft.getInstance();

    @TempDir
    Path dir;
    Config config;

    @BeforeEach
    void useTempConfigFolder() {
        // Set before each test so files of configs made in it go to that test's temporary folder.
        System.setProperty("fabric.configDir", this.dir.toString());
    }

    private Config open(String modId) {
        return open(modId, Example::configure);
    }

    private Config open(String modId, IConfigurator configurator) {
        this.config = new Config(Config.ConfigType.CLIENT, configurator, modId);
        // The null parent means the last Done on the selection screen leaves no screen, as the
        // first test checks.
        MC.setScreen(new ModMenuIntegration().getProvidedConfigScreenFactories().get(modId).create(null));
        return this.config;
    }

    private String file() throws Exception {
        return Files.readString(this.config.getConfigFile().toPath());
    }

    private static List<String> drawn() {
        GuiGraphics graphics = new GuiGraphics();
        MC.screen.render(graphics, 0, 0, 0);
        return graphics.strings;
    }

    /** Clicks on the nth place where the text is drawn. */
    private static void click(String text, int nth) {
        // A line such as "40,38 Modify" splits on comma and space into 40, 38, Modify; only lines
        // ending in a space and the text count, nth skips earlier matches, and a missing text
        // throws.
        String[] at = drawn().stream().filter(line -> line.endsWith(" " + text)).skip(nth).findFirst().orElseThrow().split("[, ]");
        // One pixel in, so the point lies inside the text's area.
        MC.screen.mouseClicked(Integer.parseInt(at[0]) + 1, Integer.parseInt(at[1]) + 1, 0);
    }

    private static void click(AbstractWidget widget) {
        // Renders first, as the tests do before reading widget state, so the widget's position is
        // the one last drawn.
        drawn();
        MC.screen.mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
    }

    private static void type(AbstractWidget box, String text) {
        click(box);
        // The key is pressed until the box is empty, so the new text replaces the old one.
        while (!((EditBox) box).getValue().isEmpty()) {
            MC.screen.keyPressed(259, 0, 0);
        }
        text.chars().forEach(c -> MC.screen.charTyped((char) c, 0));
    }

    /** The rows of the current screen's list, the first child of every screen here. */
    private static List<? extends GuiEventListener> rows() {
        return ((ContainerEventHandler) MC.screen.children().get(0)).children();
    }

    private static List<String> rowNames() {
        return rows().stream().map(row -> ((ConfigScreen.ConfigScreenList.Entry) row).getEntryName()).toList();
    }

    private static ConfigScreen.ConfigScreenList.Entry row(String name) {
        return rows().stream().map(row -> (ConfigScreen.ConfigScreenList.Entry) row)
                .filter(row -> row.getEntryName().equals(name)).findFirst().orElseThrow();
    }

    private static AbstractWidget widget(String name, int index) {
        return (AbstractWidget) row(name).children().get(index);
    }

    @Test
    void selectionScreenListsConfigsAndOpensResetsAndEditsThem() throws Exception {
        // A COMMON config under the same id, so the selection screen lists two configs.
        new Config(Config.ConfigType.COMMON, Example::configure, "pick");
        Config client = open("pick");
        List<String> shown = drawn();
        for (String text : List.of("pick", "CLIENT", "pick-client.cfg", "COMMON", "pick-common.cfg")) {
            assertTrue(shown.stream().anyMatch(line -> line.endsWith(" " + text)), text);
        }
        // The third child is taken as the open-file button; it stays inactive until a config row
        // is picked.
        AbstractWidget openFile = (AbstractWidget) MC.screen.children().get(2);
        drawn();
        assertFalse(openFile.active);
        click("pick-client.cfg", 0);
        drawn();
        assertTrue(openFile.active);
        // Neither making the config nor opening the screens writes its file; Open Config File
        // does.
        assertFalse(client.getConfigFile().exists());
        click("Open Config File", 0);
        assertTrue(client.getConfigFile().exists());

        client.setValue("playerName", "Alex");
        drawn();
        // The first row's reset button sits at the row's centre + 135, beside Modify.
        MC.screen.mouseClicked(MC.screen.width / 2 + 136, 45, 0);
        assertTrue(client.allConfigsOnDefault());
        assertTrue(file().contains("playerName=Steve\n"));

        click("Modify", 0);
        // Modify opens an edit screen for the picked config itself.
        assertSame(client, ((ConfigScreen) MC.screen).config);
        click("Done", 0);
        assertInstanceOf(ConfigTypeSelectionScreen.class, MC.screen);
        click("Done", 0);
        assertNull(MC.screen);
    }

    @Test
    void editScreenStoresValidEntriesAndWalksFolders() throws Exception {
        open("edit");
        click("Modify", 0);
        // Child 0 of a boolean row flips it and saves; child 1 is its reset button.
        click(widget("Show Hud", 0));
        assertEquals(false, this.config.getValue("showHud"));
        assertTrue(file().contains("showHud=false\n"));
        drawn();
        assertTrue(row("Show Hud") instanceof ConfigScreen.ConfigScreenList.ConfigEntry entry && entry.resetButton.active);
        click(widget("Show Hud", 1));
        assertEquals(true, this.config.getValue("showHud"));
        assertEquals("true", ((ConfigScreen.ConfigScreenList.BooleanEntry) row("Show Hud")).widget.getMessage().getString());
        // Typing into the edit box alone must save the text; no Done is pressed.
        type(widget("Player Name", 0), "Alex Smith");
        assertTrue(file().contains("playerName=Alex Smith\n"));

        click("graphics", 0);
        ConfigScreen.ConfigScreenList.ConfigEntry distance = (ConfigScreen.ConfigScreenList.ConfigEntry) row("Render Distance");
        // Out of range: the row is marked invalid and the stored 12 stays.
        type(distance.widget, "-5");
        assertFalse(distance.valid);
        assertEquals(12, (int) this.config.getValue("renderDistance"));
        type(distance.widget, "20");
        assertTrue(distance.valid);
        assertTrue(file().contains("renderDistance=20\n"));

        click("advanced", 0);
        // For a list row, child 1 takes the items as comma-separated text and child 0 opens the
        // list screen.
        type(widget("Shaders", 1), "sky, lava");
        assertEquals(List.of("sky", "lava"), this.config.getValue("shaders"));
        assertTrue(file().contains("shaders=sky, lava\n"));
        click(widget("Shaders", 0));
        assertInstanceOf(ListConfigScreen.class, MC.screen);
        click("Cancel", 0);

        // The drawn type name leads back to the top level, whose edit box shows the saved name.
        click("CLIENT", 0);
        assertEquals(0, ((ConfigScreen) MC.screen).categoryLevel);
        assertEquals("Alex Smith", ((EditBox) widget("Player Name", 0)).getValue());
    }

    @Test
    void searchFiltersByNameOrTooltipAndDeepSearchListsEveryValue() {
        open("search");
        click("Modify", 0);
        ConfigScreen screen = (ConfigScreen) MC.screen;
        EditBox searchBox = (EditBox) screen.children().get(2);
        // Matching ignores case: PLAY finds only Player Name.
        type(searchBox, "PLAY");
        assertEquals(List.of(row("Player Name")), rows());
        // A leading # searches tooltips, so graphics is kept, whose tooltip lists Render Distance.
        type(searchBox, "#render");
        assertEquals(List.of(row("graphics")), rows());
        // A click with button 1 on the box clears it, bringing back the three top rows.
        MC.screen.mouseClicked(searchBox.getX() + 1, searchBox.getY() + 1, 1);
        assertEquals("", searchBox.getValue());
        assertEquals(3, rows().size());

        // The last child switches on deep search, which lists every value in declaration order and
        // no folders.
        click((AbstractWidget) screen.children().get(screen.children().size() - 1));
        assertTrue(screen.deepSearch);
        assertEquals(List.of("Show Hud", "Player Name", "Render Distance", "Quality", "Gamma", "Shaders"), rowNames());
        type(searchBox, "gam");
        assertEquals(List.of(row("Gamma")), rows());
        // A click near the box's right end clears it too.
        MC.screen.mouseClicked(searchBox.getX() + searchBox.getWidth() - 10, searchBox.getY() + 1, 0);
        assertEquals(6, rows().size());
    }

    @Test
    void folderScreensListTheirOwnFolderAndEverySubfolder() {
        // Folders a and ab share a first letter, and both hold a c, to check prefix matching by
        // whole folder names.
        open("overlap", builder -> {
            builder.push("a").define("one", 1);
            builder.push("c").define("two", 2);
            builder.pop().pop().push("ab").define("three", 3);
            builder.push("c").define("four", 4);
            builder.pop().pop().push("d").push("e").define("five", 5);
            builder.pop().pop();
        });
        click("Modify", 0);
        assertEquals(List.of("a", "ab", "d"), rowNames());
        click("a", 0);
        // Folder a shows its value and its subfolder c, not the contents of ab.
        assertEquals(List.of("One", "c"), rowNames());
        click("c", 0);
        assertEquals(List.of("Two"), rowNames());
        // From c, the drawn folder name a leads back to a; deep search there must list only a's
        // values, not those under ab.
        click("a", 0);
        click((AbstractWidget) MC.screen.children().get(MC.screen.children().size() - 1));
        assertEquals(List.of("One", "Two"), rowNames());
    }

    @Test
    void enumScreenStoresThePickOnDoneOnly() throws Exception {
        open("enum");
        click("Modify", 0);
        click("graphics", 0);
        // Child 1 of an enum row opens the enum screen; the pick is stored only on Done, and
        // Cancel drops it.
        click(widget("Quality", 1));
        assertInstanceOf(EnumConfigScreen.class, MC.screen);
        click("FABULOUS", 0);
        click("Done", 0);
        assertEquals(Quality.FABULOUS, this.config.getValue("quality"));
        assertTrue(file().contains("quality=FABULOUS\n"));

        click(widget("Quality", 1));
        click("FAST", 0);
        click("Cancel", 0);
        assertEquals(Quality.FABULOUS, this.config.getValue("quality"));

        click(widget("Quality", 1));
        // The fourth child puts back the default, FANCY, stored by the following Done and shown in
        // the row.
        click((AbstractWidget) MC.screen.children().get(3));
        click("Done", 0);
        assertEquals(Quality.FANCY, this.config.getValue("quality"));
        assertEquals("FANCY", widget("Quality", 0).getMessage().getString());
    }

    @Test
    void listScreenAddsEditsAndRemovesItems() throws Exception {
        open("list");
        click("Modify", 0);
        click("graphics", 0);
        click("advanced", 0);
        click(widget("Shaders", 0));
        // From [sky, water], adding a row, typing lava in the second row and removing the first
        // must leave [lava, water], saved as lava, water.
        click("+", 0);
        type((AbstractWidget) ((ContainerEventHandler) rows().get(1)).children().get(0), "lava");
        click("-", 0);
        click("Done", 0);
        assertEquals(List.of("lava", "water"), this.config.getValue("shaders"));
        assertTrue(file().contains("shaders=lava, water\n"));
        assertEquals("lava, water", ((EditBox) widget("Shaders", 1)).getValue());

        click(widget("Shaders", 0));
        // Child 3 restores the default list, kept on Done.
        click((AbstractWidget) MC.screen.children().get(3));
        click("Done", 0);
        assertEquals(List.of("sky", "water"), this.config.getValue("shaders"));
    }
}
