// Stand-in for the Fabric Loader, written from this project's calls; not the real class.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
