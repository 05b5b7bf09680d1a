// Stand-in for the game (Minecraft 1.20.4), written from this project's calls; not the real class.
package net.minecraft.client.gui.components.events;

import java.util.List;

/**
 * A click goes to the first child that takes it, which becomes the focused one; keys and typed
 * characters go to the focused child.
 */
public interface ContainerEventHandler extends GuiEventListener {
    List<? extends GuiEventListener> children();

    GuiEventListener getFocused();

    void setFocused(GuiEventListener focused);

    @Override
    default boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : children()) {
            if (child.mouseClicked(mouseX, mouseY, button)) {
                setFocused(child);
                // No drag state is kept, unlike the game, which also starts a drag here on the
                // left button.
                return true;
            }
        }
        return false;
    }

    @Override
    default boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return getFocused() != null && getFocused().keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    default boolean charTyped(char codePoint, int modifiers) {
        return getFocused() != null && getFocused().charTyped(codePoint, modifiers);
    }

    @Override
    default void setFocused(boolean focused) {
        if (!focused) {
            setFocused(null);
        }
    }

    @Override
    default boolean isFocused() {
        return getFocused() != null;
    }

    /** Moves the focus from the old child to the new one; returns the new one to store. */
    static GuiEventListener refocus(GuiEventListener old, GuiEventListener focused) {
        if (old != null && old != focused) {
            old.setFocused(false);
        }
        if (focused != null) {
            focused.setFocused(true);
        }
        return focused;
    }
}
