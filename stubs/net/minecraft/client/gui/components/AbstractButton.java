// Stand-in for the game (Minecraft 1.20.4), written from this project's calls; not the real class.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {

    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress();

    @Override
    public void onClick(double mouseX, double mouseY) {
        this.onPress();
    }

    /** Enter, keypad Enter or Space press a focused button. */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (this.active && this.visible && this.isFocused() && (keyCode == 257 || keyCode == 335 || keyCode == 32)) {
            this.playDownSound(Minecraft.getInstance().getSoundManager());
            this.onPress();
            return true;
        }
        return false;
    }

    /**
     * Adds nothing here; the game narrates the title and usage hints.
     */
    protected void defaultButtonNarrationText(NarrationElementOutput narrationElementOutput) {
    }
}
