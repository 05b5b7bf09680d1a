/*
 * Answers the config-folder query with the folder Fabric Loader reports as its config directory.
 */
package com.evladex.configapi.platform;

import com.evladex.configapi.platform.services.IPlatformHelper;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class FabricPlatformHelper implements IPlatformHelper {

    @Override
    public Path getConfigDirectory() {
        return FabricLoader.getInstance().getConfigDir();
    }
}
