/*
 * Shows every config from the map as one row of a scrollable list, grouped only by the map's
 * iteration order. Each row carries its own buttons: one opens a ConfigScreen for that config and
 * one resets it. A Done button closes the screen. An "Open Config File" button acts on whichever
 * row was last clicked. The constructor only stores the map, init builds the list and bottom
 * buttons, and render draws them and each frame re-derives whether the open-file button is usable
 * from the current selection.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.config.Config;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageWidget;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class ConfigTypeSelectionScreen extends ModScreen {
    /**
     * Rows are produced by flattening these sets: map iteration order first, then each
     * LinkedHashSet's insertion order.
     */
    private final Map<Config.ConfigType, LinkedHashSet<Config>> configs;
    /**
     * Assigned only in init; render and the open-file button dereference it, so both depend on
     * init having run first.
     */
    private ConfigTypeSelectionList list;
    private Button openFileButton;

    public ConfigTypeSelectionScreen(Screen parent, Component title, Map<Config.ConfigType, LinkedHashSet<Config>> configs) {
        super(parent, title);
        this.configs = configs;
    }

    @Override
    protected void init() {
        super.init();
        // Registered with addWidget rather than addRenderableWidget because render draws the list
        // explicitly; the 40 becomes the list's row height.
        addWidget(this.list = new ConfigTypeSelectionList(40));
        addRenderableWidget(
                Button.builder(
                                CommonComponents.GUI_DONE,
                                button -> this.onClose()).
                        bounds(this.width / 2, this.height - 27, 150, 20).
                        build()
        );

        // Sits in the left half of the bottom bar, mirroring the Done button in the right half.
        this.addRenderableWidget(
                this.openFileButton = Button.builder(
                                Component.literal("Open Config File"),
                                button -> {
                                    ConfigTypeSelectionList.Entry selected = this.list.getSelected();
                                    if (selected != null) {
                                        // A config that has never been written is saved first, so
                                        // the OPEN_FILE request points at a file that exists.
                                        if (!selected.config.getConfigFile().exists()) {
                                            selected.config.save();
                                        }
                                        // The open is expressed as a chat-style click event and
                                        // passed to the screen's component click handling, which
                                        // performs the platform file open.
                                        Style style = Style.EMPTY.withClickEvent(new ClickEvent(ClickEvent.Action.OPEN_FILE, selected.config.getConfigFile().getAbsolutePath()));
                                        this.handleComponentClicked(style);
                                    }
                                }).
                        bounds(this.width / 2 - 150, this.height - 27, 150, 20)
                        .build()
        );
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.render(graphics, mouseX, mouseY, partialTicks);

        graphics.drawCenteredString(this.font, this.title, this.width / 2, 16, 0xFFFFFF);
        this.list.render(graphics, mouseX, mouseY, partialTicks);

        // Computed after drawing, so a new selection enables the button from the next frame; it
        // stays disabled until some row has been clicked.
        this.openFileButton.active = this.list.getSelected() != null;
    }

    public class ConfigTypeSelectionList extends ObjectSelectionList<ConfigTypeSelectionList.Entry> {
        public ConfigTypeSelectionList(int buttonSpacing) {
            // Full screen width, 64 pixels shorter than the screen and starting at y 32, leaving
            // space for the title above and the button bar below.
            super(ConfigTypeSelectionScreen.this.minecraft, ConfigTypeSelectionScreen.this.width, ConfigTypeSelectionScreen.this.height - 64, 32, buttonSpacing);

            // The lambda parameter shadows the outer field name but refers to one type's set of
            // configs.
            ConfigTypeSelectionScreen.this.configs.values().forEach(configs -> {
                for (Config config : configs) {
                    this.addEntry(new Entry(config));
                }
            });
        }

        @Override
        public int getRowWidth() {
            return this.width;
        }

        @Override
        protected int getScrollbarPosition() {
            return this.width - 50;
        }

        /**
         * One row per config, owning its modify button, reset button and type icon, and positioned
         * afresh on every render.
         */
        public class Entry extends ObjectSelectionList.Entry<Entry> {
            private final Button modifyButton;
            private final Button resetButton;
            private final ImageWidget imageWidget;

            private final Config config;

            public Entry(Config config) {
                this.config = config;

                this.modifyButton = ConfigScreenUtils.createModifyButton(
                        button -> {
                            // This selection screen becomes the parent, and its title text is
                            // forwarded as a plain string.
                            ConfigScreen configScreen = new ConfigScreen(
                                    ConfigTypeSelectionScreen.this,
                                    ConfigTypeSelectionScreen.this.title.getString(),
                                    Component.empty(),
                                    config,
                                    0
                            );
                            // Throws immediately if the screen has no client reference instead of
                            // failing later inside setScreen.
                            Objects.requireNonNull(ConfigTypeSelectionScreen.this.minecraft).setScreen(configScreen);
                        });

                // Resets every value of this row's config, not just one entry.
                this.resetButton = ConfigScreenUtils.createIconResetButton(button -> config.resetAllConfigs());

                // A 40x40 icon whose texture is picked by the config's file type.
                this.imageWidget = ImageWidget.texture(40, 40, getImageWidgetLocation(config), 40, 40);
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void render(GuiGraphics graphics, int index, int entryTop, int entryLeft, int entryRight,
                               int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                if (hovered) {
                    int color = 0x807F7F7F;
                    graphics.fill(entryLeft - 5, entryTop, entryRight, entryTop + entryHeight, color);
                }

                // entryCenter is half the row width, measured from zero rather than from
                // entryLeft; with entryLeft 0 and entryRight 400 it is 200, giving modify at x
                // 275, reset at 335, icon at 40 and text at 80.
                int entryWidth = entryRight - entryLeft;
                int entryCenter = entryWidth / 2;

                this.modifyButton.setPosition(entryCenter + 75, entryTop + 8);
                this.modifyButton.render(graphics, mouseX, mouseY, partialTicks);

                this.resetButton.setPosition(entryCenter + 135, entryTop + 8);
                this.resetButton.render(graphics, mouseX, mouseY, partialTicks);
                // Set after drawing, so the change shows on the next frame; the reset button is
                // greyed out while every value is already at its default.
                this.resetButton.active = !this.config.allConfigsOnDefault();

                this.imageWidget.setPosition(entryCenter - 160, entryTop - 2);
                this.imageWidget.render(graphics, mouseX, mouseY, partialTicks);

                // The type name and the grey file name below it are placed vertically from the
                // modify button's height, so they stay aligned with the buttons.
                graphics.drawString(
                        ConfigTypeSelectionScreen.this.font,
                        this.config.getType().name(),
                        entryCenter - 120,
                        entryTop + this.modifyButton.getHeight() / 2 - 3,
                        0xFFFFFF
                );

                graphics.drawString(
                        ConfigTypeSelectionScreen.this.font,
                        Component.literal(this.config.getFileName()).withStyle(ChatFormatting.GRAY),
                        entryCenter - 120,
                        entryTop + this.modifyButton.getHeight() / 2 + 10,
                        0xFFFFFF
                );
            }

            private static ResourceLocation getImageWidgetLocation(Config config) {
                // The file-type extension becomes part of the path, e.g. an extension "ext"
                // resolves to "textures/gui/widget/ext_file.png" in the configapi namespace.
                return new ResourceLocation("configapi", "textures/gui/widget/" + config.getType().extension() + "_file.png");
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public boolean mouseClicked(double mouseX, double mouseY, int button) {
                // Any click inside the row selects it first, even one that misses both buttons;
                // that selection is what the open-file button uses.
                ConfigTypeSelectionScreen.this.list.setSelected(this);

                // The click is offered to modify first and only reaches reset if modify did not
                // take it; false means neither button was hit.
                return this.modifyButton.mouseClicked(mouseX, mouseY, button) || this.resetButton.mouseClicked(mouseX, mouseY, button);
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
                // Key presses try the modify button, then reset, then the default entry handling,
                // stopping at the first that consumes them.
                return this.modifyButton.keyPressed(keyCode, scanCode, modifiers) || this.resetButton.keyPressed(keyCode, scanCode, modifiers) || super.keyPressed(keyCode, scanCode, modifiers);
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public @NotNull Component getNarration() {
                // Narration reads the file name rather than the type name shown in bold.
                return Component.literal(this.config.getFileName());
            }
        }
    }
}
