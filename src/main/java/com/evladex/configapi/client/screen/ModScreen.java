package com.evladex.configapi.client.screen;

import java.util.Objects;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModScreen extends Screen {
    /**
     * May be null; closing then leaves no screen open.
     */
    protected final Screen lastScreen;

    public ModScreen(Screen lastScreen, Component title) {
        super(title);
        this.lastScreen = lastScreen;
    }

    /**
     * Goes back to the screen this one was opened from; setting it runs its init again, so it
     * shows values changed here.
     */
    @Override
    public void onClose() {
        // Throws if the screen was never given the game instance.
        Objects.requireNonNull(this.minecraft).setScreen(this.lastScreen);
    }
}
