// Stand-in for Mod Menu, written from this project's calls; not the real class.
package com.terraformersmc.modmenu.api;

import java.util.Map;

public interface ModMenuApi {
    /** Mod id -> the factory of that mod's config screen. */
    default Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        return Map.of();
    }
}
