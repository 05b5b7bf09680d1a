/*
 * Lets the user choose one constant of an enum-valued config from a list. The choice is kept in a
 * pending field and applied only when Done passes it to the onDone callback. Cancel closes without
 * calling it. Reset only moves the pending value and the highlighted row back to the default. Rows
 * and the pending value are matched by identity, which works because enum constants are
 * singletons.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.config.ConfigValueTypes;

import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class EnumConfigScreen<E extends Enum<E>> extends ModScreen {
    /**
     * Built from the config's comments, skipping any that begins with "Allowed Values: ", joined
     * with ", ".
     */
    public final Component subtitle;

    private final ConfigValueTypes.ConfigValue<Enum<E>> config;

    /**
     * The pending choice; it starts at the config's current value and changes on row clicks or
     * reset.
     */
    private Enum<?> value;

    /**
     * Every constant of the default value's enum class in declaration order; these become the
     * rows.
     */
    private final Enum<?>[] values;
    private final Consumer<Enum<?>> onDone;

    public EnumConfigScreen<E>.EnumList list;

    private Button doneButton;
    private Button cancelButton;
    private Button resetButton;

    public EnumConfigScreen(Screen parent, ConfigValueTypes.ConfigValue<Enum<E>> config, Consumer<Enum<?>> onDone) {
        super(parent, Component.literal(config.getKey()));

        this.config = config;
        this.onDone = onDone;
        this.subtitle = Component.literal(config.getComments().stream().filter(comment -> !comment.startsWith("Allowed Values: ")).collect(Collectors.joining(", ")));
        this.value = config.getValue();
        this.values = config.getDefaultValue().getDeclaringClass().getEnumConstants();
    }

    @Override
    protected void init() {
        // Rebuilt whenever init runs, with 25-pixel rows; the pending value survives because it
        // lives on the screen.
        this.addWidget(this.list = new EnumList(25));
        // Highlights the row whose constant is the pending value; if none matches, no row is
        // selected.
        this.list.setSelected(this.list.children().stream().filter(entry -> entry.value == this.value).findFirst().orElse(null));

        // These buttons are added with addWidget only, so render must draw each of them itself.
        this.addWidget(this.doneButton = Button.builder(
                        CommonComponents.GUI_DONE,
                        button -> {
                            // The callback receives the pending value before the screen closes;
                            // Cancel skips this step entirely.
                            this.onDone.accept(this.value);
                            this.onClose();
                        }).
                bounds(this.width / 2 - 150, this.height - 27, 150, 20).
                build()
        );

        this.addWidget(this.cancelButton = Button.builder(
                        CommonComponents.GUI_CANCEL,
                        button -> this.onClose()).
                bounds(this.width / 2, this.height - 27, 150, 20).
                build()
        );

        // Placed just right of Cancel, at half the width plus 150.
        this.addWidget(this.resetButton = ConfigScreenUtils.createIconResetButtonWithCoordinates(
                this.width / 2 + 150, this.height - 27,
                button -> {
                    // The config itself is not modified here; only the pending value and the
                    // highlight change until Done is pressed.
                    this.value = this.config.getDefaultValue();
                    this.list.setSelected(this.list.children().stream().filter(entry -> entry.value == this.config.getDefaultValue()).findFirst().orElse(null));
                }));
        this.resetButton.setTooltip(Tooltip.create(ConfigScreenUtils.createTooltipText(this.config)));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.render(graphics, mouseX, mouseY, partialTicks);

        this.list.render(graphics, mouseX, mouseY, partialTicks);

        this.doneButton.render(graphics, mouseX, mouseY, partialTicks);
        this.cancelButton.render(graphics, mouseX, mouseY, partialTicks);

        this.resetButton.render(graphics, mouseX, mouseY, partialTicks);
        // Updated after drawing, so reset becomes clickable on the frame after the pending value
        // moves away from the default.
        this.resetButton.active = !this.value.equals(this.config.getDefaultValue());

        graphics.drawCenteredString(this.font, this.title, this.width / 2, 8, 0xFFFFFF);
        graphics.drawCenteredString(this.font, this.subtitle, this.width / 2, 20, 0xFFFFFF);
    }

    public class EnumList extends ObjectSelectionList<EnumList.Entry> {

        public EnumList(int buttonSpacing) {
            super(EnumConfigScreen.this.minecraft, EnumConfigScreen.this.width, EnumConfigScreen.this.height - 64, 32, buttonSpacing);

            Stream.of(EnumConfigScreen.this.values).map(constant -> new Entry(constant)).forEach(this::addEntry);
        }

        @Override
        public int getRowWidth() {
            // Rows are 150 pixels narrower than the list itself.
            return this.width - 150;
        }

        @Override
        protected int getScrollbarPosition() {
            return this.width - 70;
        }

        public class Entry extends ObjectSelectionList.Entry<Entry> {
            protected final Enum<?> value;
            private final Component name;

            public Entry(Enum<?> value) {
                this.value = value;
                this.name = Component.literal(value.name());
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void render(GuiGraphics graphics, int index, int entryTop, int entryLeft, int entryRight, int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                // Highlight uses the entry's own hit test and extends 80 pixels left and 160 right
                // beyond the row bounds.
                if (this.isMouseOver(mouseX, mouseY)) {
                    int color = 0x807F7F7F;
                    graphics.fill(entryLeft - 80, entryTop - 1, entryRight + 160, entryTop + entryHeight, color);
                }

                // The x is entryLeft plus half of entryRight; with entryLeft 100 and entryRight
                // 400 the name is centred at 300.
                graphics.drawCenteredString(EnumConfigScreen.this.font, this.name, entryLeft + entryRight / 2, entryTop + 6, 0xFFFFFF);
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public @NotNull Component getNarration() {
                return this.name;
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public boolean mouseClicked(double mouseX, double mouseY, int button) {
                EnumConfigScreen.this.list.setSelected(this);

                // Clicking only changes the pending value; returning true marks the click as
                // handled.
                EnumConfigScreen.this.value = this.value;

                return true;
            }
        }
    }
}
