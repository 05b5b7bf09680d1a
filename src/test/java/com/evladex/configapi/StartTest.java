/*
 * Checks that loading follows the game's lifecycle. After the entry points register their
 * listeners, client start loads the CLIENT config, keeping a value already in its file and writing
 * the rest. The SERVER config file is only written at server start, and its bytes must match what
 * ConfigTracker's getConfigSync map holds under the file name.
 */
package com.evladex.configapi;

import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigRegister;
import com.evladex.configapi.config.ConfigTracker;
import com.evladex.configapi.example.Example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class StartTest {

    @Test
    void clientConfigsLoadAtClientStartAndServerConfigsAtServerStart(@TempDir Path dir) throws Exception {
        System.setProperty("fabric.configDir", dir.toString());
        // ConfigRegister is one instance for the whole JVM, so configs left by earlier runs are
        // cleared first.
        ConfigRegister.get().getConfigSets().values().forEach(Set::clear);
        for (ModInitializer entrypoint : Example.entrypoints("main", ModInitializer.class)) {
            entrypoint.onInitialize();
        }
        for (ClientModInitializer entrypoint : Example.entrypoints("client", ClientModInitializer.class)) {
            entrypoint.onInitializeClient();
        }
        Path clientFile = dir.resolve("start-client.cfg");
        Path serverFile = dir.resolve("start-server.cfg");
        // A file holding only playerName, to see a file value kept and the missing values written.
        Files.writeString(clientFile, "playerName=Alex\n");
        // The expected file names join the mod id and the lowercase type, e.g. start-client.cfg.
        Config client = ConfigRegister.get().register(new Config(Config.ConfigType.CLIENT, Example::configure, "start"));
        ConfigRegister.get().register(new Config(Config.ConfigType.SERVER, Example::configure, "start"));

        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(Minecraft.getInstance());
        assertEquals("Alex", client.getValue("playerName"));
        assertTrue(Files.readString(clientFile).contains("playerName=Alex\n"));
        assertTrue(Files.readString(clientFile).contains("renderDistance=12\n"));
        // Client start must leave the SERVER config unwritten.
        assertFalse(Files.exists(serverFile));

        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(new MinecraftServer());
        assertTrue(Files.readString(serverFile).contains("showHud=true\n"));
        assertArrayEquals(Files.readAllBytes(serverFile), ConfigTracker.get().getConfigSync().get("start-server.cfg"));
    }
}
