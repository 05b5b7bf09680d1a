/*
 * Edits a list-valued config as one row per element, each with a text box plus "+" and "-"
 * buttons. All edits go to a LinkedList copy of the current value. Done hands that copy to onDone;
 * Cancel discards it. Each row captures its element index when built, so adding, removing and
 * resetting change the working list and then rebuild every row, keeping indices aligned. An empty
 * list is shown as a single placeholder row with only a "+" button.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.client.screen.widget.ConfigEditBox;
import com.evladex.configapi.config.ConfigValueTypes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class ListConfigScreen extends ModScreen {
    private final ConfigValueTypes.ConfigValue<List<?>> config;
    /**
     * Working copy owned by this screen; rows write into it by position.
     */
    private final List<Object> values;

    private final Consumer<List<Object>> onDone;
    private final Component subtitle;

    private ListConfig list;
    private Button doneButton;
    private Button cancelButton;
    private Button resetButton;

    public ListConfigScreen(Screen parent, ConfigValueTypes.ConfigValue<List<?>> config, Consumer<List<Object>> onDone) {
        super(parent, Component.literal(config.getKey()));

        this.config = config;
        this.values = new LinkedList<>(config.getValue());

        this.onDone = onDone;

        // Unlike the enum screen, every comment line is kept, joined with ", ".
        this.subtitle = Component.literal(config.getComments().stream().map(Objects::toString).collect(Collectors.joining(", ")));
    }

    @Override
    protected void init() {
        this.addWidget(this.list = new ListConfig(25));

        this.addWidget(this.doneButton = Button.builder(
                        CommonComponents.GUI_DONE,
                        button -> {
                            // The callback receives the same working list object the rows have
                            // been editing.
                            this.onDone.accept(this.values);
                            this.onClose();
                        }).bounds(this.width / 2 - 150, this.height - 27, 150, 20).build());

        this.addWidget(this.cancelButton = Button.builder(
                CommonComponents.GUI_CANCEL,
                button -> this.onClose()).bounds(this.width / 2, this.height - 27, 150, 20).build());

        this.addWidget(this.resetButton = ConfigScreenUtils.createIconResetButtonWithCoordinates(
                this.width / 2 + 150, this.height - 27,
                button -> {
                    // Replaces the contents in place rather than the list object, so rows and the
                    // Done callback keep using the same instance.
                    this.values.clear();
                    this.values.addAll(this.config.getDefaultValue());
                    this.list.refresh();
                }));
        this.resetButton.setTooltip(Tooltip.create(ConfigScreenUtils.createTooltipText(this.config)));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.render(graphics, mouseX, mouseY, partialTicks);
        this.renderBackground(graphics, mouseX, mouseY, partialTicks);

        this.list.render(graphics, mouseX, mouseY, partialTicks);

        this.doneButton.render(graphics, mouseX, mouseY, partialTicks);
        this.cancelButton.render(graphics, mouseX, mouseY, partialTicks);

        this.resetButton.render(graphics, mouseX, mouseY, partialTicks);
        // Enabled only while the working list differs element-wise from the default.
        this.resetButton.active = !this.values.equals(this.config.getDefaultValue());

        graphics.drawCenteredString(this.font, this.title, this.width / 2, 8, 0xFFFFFF);
        graphics.drawCenteredString(this.font, this.subtitle, this.width / 2, 20, 0xFFFFFF);
    }

    public class ListConfig extends ContainerObjectSelectionList<Entry> {
        public ListConfig(int buttonSpacing) {
            super(ListConfigScreen.this.minecraft, ListConfigScreen.this.width, ListConfigScreen.this.height - 64, 32, buttonSpacing);

            // Index -1 marks the placeholder row used when there are no elements.
            for (int i = 0; i < ListConfigScreen.this.values.size(); i++) {
                this.addEntry(new ListConfigScreen.Entry(i));
            }
            if (this.children().isEmpty()) {
                this.addEntry(new ListConfigScreen.Entry(-1));
            }
        }

        /**
         * Inserts an empty string at the index and rebuilds every row, since rows after the
         * insertion would otherwise hold stale indices; e.g. "+" on row 0 of [a, b] calls
         * addEntry(1), giving [a, "", b] and rows 0 to 2.
         */
        public void addEntry(int index) {
            this.clearEntries();
            ListConfigScreen.this.values.add(index, "");

            for (int i = 0; i < ListConfigScreen.this.values.size(); i++) {
                this.addEntry(new ListConfigScreen.Entry(i));
            }

            if (this.children().size() == 0) {
                this.addEntry(new ListConfigScreen.Entry(-1));
            }
        }

        /**
         * The int argument makes this a removal by position, not by value; removing the last
         * element brings back the placeholder row.
         */
        public void removeEntry(int index) {
            this.clearEntries();
            ListConfigScreen.this.values.remove(index);

            for (int i = 0; i < ListConfigScreen.this.values.size(); i++) {
                this.addEntry(new ListConfigScreen.Entry(i));
            }

            if (this.children().size() == 0) {
                this.addEntry(new ListConfigScreen.Entry(-1));
            }
        }

        @Override
        public int getRowWidth() {
            return this.width;
        }

        @Override
        protected int getScrollbarPosition() {
            return this.width - 70;
        }

        /**
         * Used after reset; unlike add and remove, it also scrolls back to the top.
         */
        public void refresh() {
            this.clearEntries();
            this.setScrollAmount(0);

            for (int i = 0; i < ListConfigScreen.this.values.size(); i++) {
                this.addEntry(new ListConfigScreen.Entry(i));
            }

            if (this.children().isEmpty()) {
                this.addEntry(new ListConfigScreen.Entry(-1));
            }
        }
    }

    /**
     * One list row; a non-negative index edits that element, and -1 builds the placeholder with
     * only an add button.
     */
    public class Entry extends ContainerObjectSelectionList.Entry<Entry> {
        private final List<AbstractWidget> children = new ArrayList<>();
        private ConfigEditBox<?> editBox = null;
        private Button removeButton = null;
        private final Button addButton;

        public Entry(int index) {
            if (index >= 0) {
                // Elements must be non-null, since their text form fills the box.
                Object currentValue = ListConfigScreen.this.values.get(index);

                this.editBox = new ConfigEditBox<>(ListConfigScreen.this.font, 0, 0, 210, 20, ListConfigScreen.this.config);
                this.editBox.setValue(currentValue.toString());
                // Every edit is written straight into the working list at this row's fixed index.
                this.editBox.setResponder(newValue -> ListConfigScreen.this.values.set(index, newValue));

                this.removeButton = Button.builder(Component.literal("-"),
                        button -> ListConfigScreen.this.list.removeEntry(index)).bounds(0, 0, 20, 20).build();
            }

            // Inserts after this row; for the placeholder, -1 + 1 makes it insert at position 0.
            this.addButton = Button.builder(
                    Component.literal("+"),
                    button -> ListConfigScreen.this.list.addEntry(index + 1)).bounds(0, 0, 20, 20).build();

            // Order here is the order used for focus, input and narration: edit box, then "+",
            // then "-".
            if (this.editBox != null) {
                this.children.add(this.editBox);
            }
            this.children.add(this.addButton);

            if (this.removeButton != null) {
                this.children.add(this.removeButton);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void render(GuiGraphics graphics, int index, int entryTop, int entryLeft, int entryRight,
                           int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTicks) {
            if (this.isMouseOver(mouseX, mouseY)) {
                int color = 0x807F7F7F;
                graphics.fill(entryLeft - 5, entryTop - 1, entryRight + 5, entryTop + entryHeight, color);
            }

            if (this.editBox != null) {
                // Positions are offsets from half of entryRight; with entryRight 400 the box
                // starts at x 60, "-" at 300 and "+" at 320.
                this.editBox.setPosition(entryRight / 2 - 140, entryTop);
                this.editBox.render(graphics, mouseX, mouseY, partialTicks);
            }

            this.addButton.setPosition(entryRight / 2 + 120, entryTop);
            this.addButton.render(graphics, mouseX, mouseY, partialTicks);

            if (this.removeButton != null) {
                this.removeButton.setPosition(entryRight / 2 + 120 - 20, entryTop);
                this.removeButton.render(graphics, mouseX, mouseY, partialTicks);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public @NotNull List<? extends NarratableEntry> narratables() {
            // The same widget list serves narration and input handling.
            return this.children;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public @NotNull List<? extends GuiEventListener> children() {
            return this.children;
        }
    }
}
