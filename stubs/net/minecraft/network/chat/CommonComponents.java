// Stand-in for the game (Minecraft 1.20.4), written from this project's calls; not the real class.
package net.minecraft.network.chat;

public class CommonComponents {
    /**
     * Literal English text, where the game uses translation keys.
     */
    public static final Component GUI_DONE = Component.literal("Done");
    public static final Component GUI_CANCEL = Component.literal("Cancel");
    public static final Component EMPTY = Component.empty();
}
