package com.evladex.configapi.platform.services;

import java.nio.file.Path;

/**
 * One implementation per loader, found by Services through META-INF/services.
 */
public interface IPlatformHelper {

    /**
     * The game's config folder, where the config files are kept.
     */
    Path getConfigDirectory();
}
