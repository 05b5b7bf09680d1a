// Stand-in for the game (Minecraft 1.20.4), written from this project's calls; not the real class.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Styles are not drawn: only the text is kept. */
public class MutableComponent implements Component {
    private final String text;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent withStyle(ChatFormatting... formatting) {
        return this;
    }

    @Override
    public String getString() {
        return this.text;
    }
}
