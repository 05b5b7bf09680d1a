// Stand-in for the game (Minecraft 1.20.4), written from this project's calls; not the real class.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Keeps at most maxLength characters; every change of the text, by setValue, typing or backspace,
 * goes to the responder.
 */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private String suggestion;
    private Component hint;
    private int maxLength = 32;
    private int textColor = 0xE0E0E0;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setValue(String text) {
        this.value = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
        if (this.responder != null) {
            this.responder.accept(this.value);
        }
    }

    public String getValue() {
        return this.value;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!this.isFocused() || this.value.length() >= this.maxLength) {
            return false;
        }
        // The character is always appended at the end, since this stub keeps no cursor; the game's
        // EditBox inserts at the cursor and drops characters not allowed in chat.
        this.setValue(this.value + codePoint);
        return true;
    }

    /** Backspace (259) deletes the last character. */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Only backspace is handled, always cutting the last character, whereas the game's EditBox
        // also handles arrows, delete, home, end and clipboard shortcuts.
        if (!this.isFocused() || keyCode != 259) {
            return false;
        }
        if (!this.value.isEmpty()) {
            this.setValue(this.value.substring(0, this.value.length() - 1));
        }
        return true;
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // No border, background or cursor is drawn in this stub, unlike the game's EditBox.
        int x = this.getX() + 4;
        int y = this.getY() + (this.height - 8) / 2;
        if (this.value.isEmpty() && !this.isFocused() && this.hint != null) {
            guiGraphics.drawString(this.font, this.hint, x, y, this.textColor);
        } else {
            x = guiGraphics.drawString(this.font, this.value, x, y, this.textColor);
            if (this.suggestion != null) {
                guiGraphics.drawString(this.font, this.suggestion, x, y, 0x808080);
            }
        }
    }
}
