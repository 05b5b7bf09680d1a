// Stand-in for the game (Minecraft 1.20.4), written from this project's calls; not the real class.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.resources.ResourceLocation;

public class ImageWidget extends AbstractWidget {
    private final ResourceLocation texture;
    private final int textureWidth;
    private final int textureHeight;

    private ImageWidget(int width, int height, ResourceLocation texture, int textureWidth, int textureHeight) {
        super(0, 0, width, height, CommonComponents.EMPTY);
        this.texture = texture;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public static ImageWidget texture(int width, int height, ResourceLocation texture, int textureWidth, int textureHeight) {
        return new ImageWidget(width, height, texture, textureWidth, textureHeight);
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.blit(this.texture, this.getX(), this.getY(), 0.0F, 0.0F, this.width, this.height, this.textureWidth, this.textureHeight);
    }
}
