// Stand-in for the game (Minecraft 1.20.4), written from this project's calls; not the real class.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.CommonComponents;

/**
 * Rows laid out from the top of the list, itemHeight apart and shifted by the scroll amount; a
 * click goes to the row under the mouse.
 */
public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractWidget implements ContainerEventHandler {
    protected final Minecraft minecraft;
    protected final int itemHeight;
    private final List<E> children = new ArrayList<>();
    private double scrollAmount;
    private E selected;
    private E hovered;
    private GuiEventListener focused;

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, CommonComponents.EMPTY);
        this.minecraft = minecraft;
        this.itemHeight = itemHeight;
    }

    @Override
    public List<E> children() {
        return this.children;
    }

    protected int addEntry(E entry) {
        this.children.add(entry);
        entry.list = this;
        return this.children.size() - 1;
    }

    protected void clearEntries() {
        this.children.clear();
        this.selected = null;
    }

    public void setSelected(E selected) {
        this.selected = selected;
    }

    public E getSelected() {
        return this.selected;
    }

    protected E getHovered() {
        return this.hovered;
    }

    public void setScrollAmount(double scrollAmount) {
        int maxScroll = Math.max(0, this.children.size() * this.itemHeight + 8 - this.height);
        this.scrollAmount = Math.max(0, Math.min(scrollAmount, maxScroll));
    }

    public int getRowWidth() {
        return 220;
    }

    protected int getScrollbarPosition() {
        return this.width / 2 + 124;
    }

    protected int getRowTop(int index) {
        return this.getY() + 4 - (int) this.scrollAmount + index * this.itemHeight;
    }

    protected E getEntryAtPosition(double mouseX, double mouseY) {
        int center = this.getX() + this.width / 2;
        int offset = (int) Math.floor(mouseY - this.getY()) + (int) this.scrollAmount - 4;
        int index = offset / this.itemHeight;
        boolean inRow = mouseX < this.getScrollbarPosition() && mouseX >= center - this.getRowWidth() / 2 && mouseX <= center + this.getRowWidth() / 2;
        return inRow && offset >= 0 && index < this.children.size() ? this.children.get(index) : null;
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Unlike the game's list, this stub draws no background or scrollbar and does not clip
        // rows to the list's bounds. It only renders the rows that overlap the list.
        this.hovered = this.isMouseOver(mouseX, mouseY) ? this.getEntryAtPosition(mouseX, mouseY) : null;
        int left = this.getX() + this.width / 2 - this.getRowWidth() / 2 + 2;
        for (int index = 0; index < this.children.size(); index++) {
            int top = this.getRowTop(index);
            if (top + this.itemHeight - 4 >= this.getY() && top <= this.getY() + this.height) {
                E entry = this.children.get(index);
                entry.render(guiGraphics, index, top, left, this.getRowWidth(), this.itemHeight - 4, mouseX, mouseY, Objects.equals(this.hovered, entry), partialTick);
            }
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Unlike the game's list, which handles left clicks only and can start dragging its
        // scrollbar, this stub passes any button to the row under the mouse. It returns false when
        // no row takes the click.
        E entry = this.isMouseOver(mouseX, mouseY) ? this.getEntryAtPosition(mouseX, mouseY) : null;
        if (entry != null && entry.mouseClicked(mouseX, mouseY, button)) {
            this.setFocused(entry);
            return true;
        }
        return false;
    }

    @Override
    public GuiEventListener getFocused() {
        return this.focused;
    }

    @Override
    public void setFocused(GuiEventListener focused) {
        this.focused = ContainerEventHandler.refocus(this.focused, focused);
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        AbstractSelectionList<E> list;

        public abstract void render(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick);

        @Override
        public boolean isMouseOver(double mouseX, double mouseY) {
            return Objects.equals(this.list.getEntryAtPosition(mouseX, mouseY), this);
        }

        @Override
        public void setFocused(boolean focused) {
        }

        @Override
        public boolean isFocused() {
            return this.list.getFocused() == this;
        }
    }
}
