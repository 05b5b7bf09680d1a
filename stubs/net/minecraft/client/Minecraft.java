// Stand-in for the game (Minecraft 1.20.4), written from this project's calls; not the real class.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** The GUI-scaled size of a 854 x 480 window at scale 2. */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;

    public final Font font = new Font();
    public Screen screen;
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // Fixed size here; the game passes the window's GUI-scaled size.
            screen.init(this, WIDTH, HEIGHT);
        }
    }

    public SoundManager getSoundManager() {
        return this.soundManager;
    }
}
