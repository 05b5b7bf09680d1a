/*
 * A standard button whose vanilla label is left empty so the base renderer draws only the frame.
 * An image and a text are then drawn side by side, centred as one group across the button width.
 */
package com.evladex.configapi.client.screen.widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ImageTextButton extends Button {

    private final Component buttonText;
    private final ResourceLocation image;
    private final int imageWidth;
    private final int imageHeight;

    public ImageTextButton(int x, int y, int width, int height, Component text, ResourceLocation image,
            int imageWidth, int imageHeight, OnPress onPress) {
        // An empty message keeps super.renderWidget from drawing its own centred label over the
        // custom text.
        super(x, y, width, height, CommonComponents.EMPTY, onPress, Button.DEFAULT_NARRATION);
        this.buttonText = text;
        this.image = image;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {

        super.renderWidget(graphics, mouseX, mouseY, partialTicks);

        int textWidth = Minecraft.getInstance().font.width(this.buttonText);
        // Image and text are separated by a 2-pixel gap, e.g. a 16-wide image and 40-wide text
        // give 58; on a 100-wide button at x 0 the image lands at (100-58)/2-1 = 20 and the text
        // at 38.
        int totalWidth = this.imageWidth + 2 + textWidth;

        int imageX = this.getX() + (this.width - totalWidth) / 2 - 1;
        int textX = imageX + this.imageWidth + 2;

        graphics.blit(this.image, imageX, this.getY(), 0.0F, 0.0F, this.imageWidth, this.imageHeight, this.imageWidth,
                this.imageHeight);
        // Text y is the top plus a quarter of the height plus 1, e.g. 6 on a 20-high button, while
        // the image starts at the top edge at its full size.
        graphics.drawString(Minecraft.getInstance().font, this.buttonText, textX, this.getY() + this.height / 2 / 2 + 1,
                0xFFFFFF);
    }

    public ResourceLocation getImage() {
        return this.image;
    }

    public int getImageHeight() {
        return this.imageHeight;
    }

    public int getImageWidth() {
        return this.imageWidth;
    }
}
