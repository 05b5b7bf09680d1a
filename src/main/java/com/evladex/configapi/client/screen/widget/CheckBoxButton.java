/*
 * A 15x15 toggle button that flips its checked state when pressed and then notifies a callback.
 * When drawn, it picks one of four textures from the checked and hovered states. It carries a
 * fixed "Deep Search" tooltip and uses the default button narration. setChecked changes the state
 * directly without firing the callback.
 */
package com.evladex.configapi.client.screen.widget;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class CheckBoxButton extends AbstractButton {

    private static final ResourceLocation CHECKBOX = new ResourceLocation("configapi",
            "textures/gui/widget/checkbox.png");
    private static final ResourceLocation CHECKBOX_HIGHLIGHTED = new ResourceLocation("configapi",
            "textures/gui/widget/checkbox_highlighted.png");
    private static final ResourceLocation CHECKBOX_MARKED = new ResourceLocation("configapi",
            "textures/gui/widget/checkbox_marked.png");
    private static final ResourceLocation CHECKBOX_MARKED_HIGHLIGHTED = new ResourceLocation("configapi",
            "textures/gui/widget/checkbox_marked_highlighted.png");
    /**
     * The callback receives the button itself, so one handler can serve several checkboxes and
     * read their state.
     */
    private final OnPress onPress;
    private boolean isChecked;

    public CheckBoxButton(int x, int y, OnPress onPress) {
        super(x, y, 15, 15, CommonComponents.EMPTY);
        this.onPress = onPress;
        this.setTooltip(Tooltip.create(Component.literal("Deep Search")));
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public void onPress() {
        // The state flips before the callback runs, so isChecked inside the callback already
        // reports the new value.
        this.isChecked = !this.isChecked;
        this.onPress.onPress(this);
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Blending is enabled so transparent pixels in the checkbox textures blend with what is
        // behind them.
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        ResourceLocation texture;
        if (this.isHovered()) {
            texture = this.isChecked() ? CHECKBOX_MARKED_HIGHLIGHTED : CHECKBOX_HIGHLIGHTED;
        } else {
            texture = this.isChecked() ? CHECKBOX_MARKED : CHECKBOX;
        }
        // The image is drawn as a 20x20 quad from the top-left corner, although the button's own
        // width and height are 15.
        graphics.blit(texture, this.getX(), this.getY(), 0.0F, 0.0F, 20, 20, 20, 20);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
        this.defaultButtonNarrationText(narrationElementOutput);
    }

    public interface OnPress {
        void onPress(CheckBoxButton button);
    }
}
