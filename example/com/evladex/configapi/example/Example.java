/*
 * Runs the mod the way a game would. It reads the entry-point class lists from fabric.mod.json,
 * runs the main and client initializers, and registers one examplemod config per ConfigType
 * through configure. It then fires the client-started and server-starting events. The initializers
 * run first because they add the listeners those events reach, and the configs are registered
 * before the events fire. Last, it takes Mod Menu's entry point, opens and renders the examplemod
 * config screen, and prints each recorded string and every file in the config folder.
 */
package com.evladex.configapi.example;

import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigBuilder;
import com.evladex.configapi.config.ConfigRegister;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.MinecraftServer;

/**
 * Plays the host: the loader starts the entry points of fabric.mod.json, another mod declares its
 * configs, the game starts, and Mod Menu opens the config screen of that mod.
 */
public class Example {
    /**
     * Used as an enum default, so define gives quality an enum parser and an Allowed Values
     * comment listing these three names.
     */
    public enum Quality { FAST, FANCY, FABULOUS }

    /** What a mod's configurator declares: values of every kind, in a folder and a subfolder. */
    public static void configure(ConfigBuilder builder) {
        builder.comment("Show the HUD").define("showHud", true);
        builder.comment("The name shown above the player").define("playerName", "Steve");
        // Values declared after this push get a path starting with graphics, e.g. renderDistance
        // gets [graphics, renderDistance].
        builder.push("graphics");
        builder.comment("How many chunks are drawn").defineInRange("renderDistance", 12, 2, 32);
        builder.comment("How the world is drawn").define("quality", Quality.FANCY);
        // Nested push: gamma and shaders get paths [graphics, advanced, key].
        builder.push("advanced");
        builder.comment("Brightness").defineInRange("gamma", 1.0, 0.0, 2.0);
        builder.comment("Shaders to load").define("shaders", List.of("sky", "water"));
        // Both folders are popped so the builder ends at the top level; one more pop would throw,
        // since the folder list would be empty.
        builder.pop().pop();
    }

    /** As the loader: creates the entry points that fabric.mod.json lists under the given name. */
    public static <T> List<T> entrypoints(String name, Class<T> type) throws Exception {
        String json;
        try (InputStream in = Example.class.getResourceAsStream("/fabric.mod.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Captures the text between the brackets of the named array, e.g. from "main": ["a.B",
        // "c.D"] it captures both quoted names; the capture stops at the first ']'.
        Matcher list = Pattern.compile("\"" + name + "\"\\s*:\\s*\\[([^]]*)]").matcher(json);
        List<T> entrypoints = new ArrayList<>();
        // A name absent from the file gives an empty list.
        if (list.find()) {
            Matcher className = Pattern.compile("\"([^\"]+)\"").matcher(list.group(1));
            while (className.find()) {
                // Each listed class needs a no-argument constructor, and a class not of the
                // requested type fails the cast with ClassCastException.
                entrypoints.add(type.cast(Class.forName(className.group(1)).getDeclaredConstructor().newInstance()));
            }
        }
        return entrypoints;
    }

    public static void main(String[] args) throws Exception {
        for (ModInitializer entrypoint : entrypoints("main", ModInitializer.class)) {
            entrypoint.onInitialize();
        }
        for (ClientModInitializer entrypoint : entrypoints("client", ClientModInitializer.class)) {
            entrypoint.onInitializeClient();
        }

        for (Config.ConfigType type : Config.ConfigType.values()) {
            ConfigRegister.get().register(new Config(type, Example::configure, "examplemod"));
        }

        Minecraft minecraft = Minecraft.getInstance();
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(minecraft);
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(new MinecraftServer());

        // Only the first modmenu entry point is used; get(0) throws if none is listed.
        ModMenuApi modMenu = entrypoints("modmenu", ModMenuApi.class).get(0);
        // A null parent means closing the screen leaves no screen open.
        minecraft.setScreen(modMenu.getProvidedConfigScreenFactories().get("examplemod").create(null));
        GuiGraphics graphics = new GuiGraphics();
        minecraft.screen.render(graphics, 0, 0, 0);
        System.out.println("== Mod Menu: the config screen of examplemod (x,y text) ==");
        graphics.strings.forEach(System.out::println);

        Path configDir = FabricLoader.getInstance().getConfigDir();
        try (Stream<Path> files = Files.list(configDir)) {
            // Sorted so the files print in the same order on every file system.
            for (Path file : files.sorted().toList()) {
                System.out.println("== " + configDir.relativize(file) + " ==");
                System.out.print(Files.readString(file));
            }
        }
        // The game quits here; the config watchers are plain threads.
        System.exit(0);
    }
}
