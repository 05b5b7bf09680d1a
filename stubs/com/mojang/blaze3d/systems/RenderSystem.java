// Stand-in for the game (Minecraft 1.20.4), written from this project's calls; not the real class.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    /**
     * Empty here; the game turns on GL blending.
     */
    public static void enableBlend() {
    }

    public static void enableDepthTest() {
    }
}
