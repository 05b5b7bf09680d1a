// Stand-in for the game (Minecraft 1.20.4), written from this project's calls; not the real class.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keys go straight to the focused child in this stub, while the game's Screen first closes itself
 * on Escape and moves focus with Tab and the arrow keys.
 */
public class Screen implements ContainerEventHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");
    protected final Component title;
    public int width;
    public int height;
    protected Font font;
    protected Minecraft minecraft;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<AbstractWidget> renderables = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) {
        this.title = title;
    }

    /** Called on every setScreen: the widgets are built anew. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        this.children.clear();
        this.renderables.clear();
        this.focused = null;
        this.init();
    }

    protected void init() {
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        for (AbstractWidget renderable : this.renderables) {
            renderable.render(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    /**
     * Nothing is drawn here, unlike the game, which fills the screen with a dimmed overlay inside
     * a world or a dirt texture outside one.
     */
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    protected <T extends GuiEventListener> T addWidget(T widget) {
        this.children.add(widget);
        return widget;
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        this.renderables.add(widget);
        return this.addWidget(widget);
    }

    public void onClose() {
        this.minecraft.setScreen(null);
    }

    /** The game would hand an OPEN_FILE path to the system; here it is only logged. */
    public boolean handleComponentClicked(Style style) {
        ClickEvent clickEvent = style == null ? null : style.getClickEvent();
        if (clickEvent != null && clickEvent.getAction() == ClickEvent.Action.OPEN_FILE) {
            LOGGER.info("Opening file {}", clickEvent.getValue());
            return true;
        }
        return false;
    }

    /** Tooltips are not shown. */
    public void setTooltipForNextRenderPass(Component tooltip) {
    }

    @Override
    public List<? extends GuiEventListener> children() {
        return this.children;
    }

    @Override
    public GuiEventListener getFocused() {
        return this.focused;
    }

    @Override
    public void setFocused(GuiEventListener focused) {
        this.focused = ContainerEventHandler.refocus(this.focused, focused);
    }
}
