/*
 * A scrolling list whose rows each own a set of widget children, used both for input handling and
 * for narration, with a translucent hover highlight drawn behind the row. refreshEntries asks
 * every row to re-sync itself through its own refreshEntry implementation.
 */
package com.evladex.configapi.client.screen.list;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

import org.jetbrains.annotations.NotNull;

public class ValueList<E extends ValueList.Entry<E>> extends ContainerObjectSelectionList<E> {

    public ValueList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(minecraft, width, height, y, itemHeight);
    }

    /**
     * Delegates to each entry's refreshEntry; the list itself adds, removes and reorders nothing
     * here, so entries update their widgets in place.
     */
    public void refreshEntries() {
        children().forEach(Entry::refreshEntry);
    }

    public abstract static class Entry<E extends ValueList.Entry<E>>
            extends ContainerObjectSelectionList.Entry<E> {

        /**
         * Subclasses add their widgets here; children() and narratables() both return this same
         * list, so one add makes a widget clickable and narrated.
         */
        protected final List<AbstractWidget> children = new ArrayList<>();
        private final String entryName;

        public Entry(String entryName) {
            this.entryName = entryName;
        }

        @Override
        public void render(GuiGraphics graphics, int index, int entryTop, int entryLeft, int entryRight,
                int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTick) {
            // The fill extends 5 pixels past each side and starts one pixel above the row, e.g.
            // left 10, right 210, top 40, height 20 shades from (5,39) to (215,60).
            if (isMouseOver(mouseX, mouseY)) {
                int color = 0x807F7F7F; // Translucent gray highlight
                graphics.fill(entryLeft - 5, entryTop - 1, entryRight + 5, entryTop + entryHeight, color);
            }
        }

        public abstract void refreshEntry();

        @Override
        public @NotNull List<? extends NarratableEntry> narratables() {
            return children;
        }

        @Override
        public @NotNull List<? extends GuiEventListener> children() {
            return children;
        }

        public String getEntryName() {
            return entryName;
        }
    }
}
