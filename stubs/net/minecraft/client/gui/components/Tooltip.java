// Stand-in for the game (Minecraft 1.20.4), written from this project's calls; not the real class.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Tooltips are not shown, so none keeps its text. */
public class Tooltip {

    public static Tooltip create(Component message) {
        return new Tooltip();
    }
}
