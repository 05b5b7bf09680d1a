package com.evladex.configapi.platform;

import com.evladex.configapi.platform.services.IPlatformHelper;

import java.util.ServiceLoader;

public class Services {
    /**
     * Loaded when Services is first used; with no implementation listed, the IllegalStateException
     * surfaces as ExceptionInInitializerError.
     */
    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);

    /**
     * Takes the implementation listed in META-INF/services; the mod ships one per loader.
     */
    public static <T> T load(Class<T> type) {
        // If several are listed, the first one found is used.
        return ServiceLoader.load(type).findFirst()
                .orElseThrow(() -> new IllegalStateException("No implementation of " + type.getName() + " found"));
    }
}
