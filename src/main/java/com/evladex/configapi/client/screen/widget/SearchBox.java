/*
 * A text field for filtering entries, with a 20x20 icon at its right edge that shows a magnifier
 * while empty and a cancel mark once text is present. Clicking the icon with any mouse button, or
 * right-clicking anywhere inside the box, clears the text. Focus is dropped when Enter is pressed
 * or when a hover check finds the mouse outside the box. updateSearchTextFieldSuggestion fills in
 * the rest of the first entry name that contains the typed text.
 */
package com.evladex.configapi.client.screen.widget;

import com.evladex.configapi.client.screen.list.ValueList;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.glfw.GLFW;

public class SearchBox extends EditBox {

    private static final ResourceLocation SEARCH_MAGNIFIER = new ResourceLocation("configapi",
            "textures/gui/widget/search_magnifier.png");
    private static final ResourceLocation SEARCH_MAGNIFIER_HIGHLIGHTED = new ResourceLocation("configapi",
            "textures/gui/widget/search_magnifier_highlighted.png");
    private static final ResourceLocation CANCEL = new ResourceLocation("configapi",
            "textures/gui/widget/cancel.png");
    private static final ResourceLocation CANCEL_HIGHLIGHTED = new ResourceLocation("configapi",
            "textures/gui/widget/cancel_highlighted.png");

    public SearchBox(Font font, int x, int y, int width, int height) {
        super(font, x, y, width, height, Component.translatable("itemGroup.search"));
        setHint(Component.literal("Search...").withStyle(ChatFormatting.DARK_GRAY));
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The icon test ignores which button was used; button 1 is the right button in GLFW
        // numbering. Returning true skips the base handling, so no cursor placement happens on a
        // clearing click.
        if (visible && ((button == 1 && isMouseOver(mouseX, mouseY)) || isMouseOverImage(mouseX, mouseY))) {
            setValue("");
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        // Bounds are half-open: x from getX() inclusive to getX()+width exclusive, and likewise
        // for y.
        boolean isMouseCurrentlyOver = visible && (mouseX >= getX() && mouseX < getX() + width) &&
                (mouseY >= getY() && mouseY < getY() + height);

        // Because this runs for every hover query, moving the mouse off the box unfocuses it as a
        // side effect of a simple query.
        if (!isMouseCurrentlyOver && isFocused()) {
            setFocused(false);
        }

        return isMouseCurrentlyOver;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Enter drops focus but is still passed on to the EditBox handling.
        if (keyCode == GLFW.GLFW_KEY_ENTER) {
            setFocused(false);
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.renderWidget(graphics, mouseX, mouseY, partialTicks);
        ResourceLocation texture;
        if (!isTextFiledEmpty()) {
            texture = isHovered() && isMouseOverImage(mouseX, mouseY) ? CANCEL_HIGHLIGHTED : CANCEL;
        } else {
            texture = isHovered() && isMouseOverImage(mouseX, mouseY) ? SEARCH_MAGNIFIER_HIGHLIGHTED : SEARCH_MAGNIFIER;
        }
        // Drawn after the field so the icon sits over its right-most 20 pixels; the position must
        // match isMouseOverImage.
        graphics.blit(texture, this.getX() + this.getWidth() - 20, this.getY(), 0.0F, 0.0F, 20, 20, 20, 20);
    }

    public boolean isMouseOverImage(double mouseX, double mouseY) {
        // The same 20x20 square that renderWidget blits to; the two must be changed together.
        int imageX = this.getX() + this.getWidth() - 20;
        int imageY = this.getY();
        int imageWidth = 20;
        int imageHeight = 20;

        return this.isVisible() && (mouseX >= imageX && mouseX < imageX + imageWidth) &&
                (mouseY >= imageY && mouseY < imageY + imageHeight);
    }

    public boolean isTextFiledEmpty() {
        return this.getValue().isEmpty();
    }

    /**
     * Matching ignores case, and the suggestion is what follows the typed text in the first
     * matching name: typing "spe" against "Max Speed" finds index 4 and suggests "ed". The
     * suggestion goes to the searchBox argument, not to this box.
     */
    public void updateSearchTextFieldSuggestion(SearchBox searchBox, String searchText,
            List<? extends ValueList.Entry<?>> entries) {
        if (!searchText.isEmpty()) {
            Optional<? extends ValueList.Entry<?>> optional = entries.stream()
                    .filter(info -> info.getEntryName().toLowerCase().contains(searchText.toLowerCase()))
                    .findFirst();

            if (optional.isPresent()) {
                String displayName = optional.get().getEntryName();
                int index = displayName.toLowerCase().indexOf(searchText.toLowerCase());
                searchBox.setSuggestion(displayName.substring(index + searchText.length()));
            } else {
                searchBox.setSuggestion("");
            }
        } else {
            searchBox.setSuggestion("");
        }
    }
}
