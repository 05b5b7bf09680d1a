// Stand-in for the game (Minecraft 1.20.4), written from this project's calls; not the real class.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public int width(String text) {
        // Fixed width per character, unlike the game's per-glyph widths.
        return text.length() * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }
}
