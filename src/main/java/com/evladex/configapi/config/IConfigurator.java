package com.evladex.configapi.config;

/**
 * Declares a config's values on the builder it is given.
 */
@FunctionalInterface
public interface IConfigurator {
    /**
     * The values are kept in the order this defines them.
     */
    void configure(ConfigBuilder builder);
}
