// Stand-in for the game (Minecraft 1.20.4), written from this project's calls; not the real class.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only these codes exist here; the game has more.
     */
    DARK_RED, GOLD, GRAY, DARK_GRAY, GREEN, RED, BOLD, ITALIC
}
