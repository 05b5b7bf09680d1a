/*
 * Shows one folder level of a Config as a scrolling list of rows: one row for each value stored
 * directly in the folder, and one category row for each subfolder that opens a deeper
 * ConfigScreen. Screens link through lastScreen, and the breadcrumb bar at the top follows that
 * chain back so the user can jump to any earlier ConfigScreen. init builds the rows in folder view
 * and copies them into allEntries. The search box then filters the visible rows from that copy,
 * while the deep-search checkbox replaces both with every value below the folder. Value rows write
 * each edit straight to the Config.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.client.screen.list.ValueList;
import com.evladex.configapi.client.screen.widget.CheckBoxButton;
import com.evladex.configapi.client.screen.widget.ConfigEditBox;
import com.evladex.configapi.client.screen.widget.ImageTextButton;
import com.evladex.configapi.client.screen.widget.SearchBox;
import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigData;
import com.evladex.configapi.config.ConfigValueTypes;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Only screens of this class join the breadcrumb chain; the first lastScreen that is not a
 * ConfigScreen ends it.
 */
public class ConfigScreen extends ModScreen {
    private ConfigScreenList list;
    private Button doneButton;
    private SearchBox searchBox;

    public final Config config;
    /**
     * Copy of every row of the current view. The search refills list.children() from this copy, so
     * rows hidden by one query come back on the next; the deep-search toggle rebuilds it.
     */
    private List<ConfigScreen.ConfigScreenList.Entry> allEntries;
    public final ConfigData configData;

    /**
     * Depth of this screen's folder, where 0 is the root and categoryPath stays empty; a category
     * row opens its child one level deeper.
     */
    public final int categoryLevel;
    /**
     * Folder name shown in the breadcrumb; when its text is empty the breadcrumb shows the
     * config's type name instead.
     */
    private final Component subtitle;
    // The folders this screen shows, from the root down: the parent screen's path plus this
    // screen's own folder, which is its subtitle.
    private final List<String> categoryPath = new ArrayList<>();
    private final String modDisplayName;

    private CheckBoxButton checkBox;
    /**
     * Kept across init calls, which read it back to restore deep-search mode.
     */
    public boolean deepSearch = false;

    public ConfigScreen(Screen lastScreen, String modDisplayName, Component subtitle, Config config, int categoryLevel) {
        super(lastScreen, Component.literal(modDisplayName + " - " + config.getFileName()));
        this.modDisplayName = modDisplayName;
        this.subtitle = subtitle;
        this.config = config;
        this.categoryLevel = categoryLevel;
        this.configData = config.getConfigData();
        // Rows match when the first categoryLevel folders of a value equal categoryPath, so the
        // path must hold exactly categoryLevel names; e.g. a parent with [general] opening
        // "render" at level 2 gives [general, render].
        if (lastScreen instanceof ConfigScreen parent) {
            this.categoryPath.addAll(parent.categoryPath);
        }
        if (categoryLevel > 0) {
            this.categoryPath.add(subtitle.getString());
        }
    }

    @Override
    protected void init() {
        // The list constructor fills the rows in folder view, and the copy is taken before any
        // search can remove some.
        this.addWidget(this.list = new ConfigScreenList(25));
        this.allEntries = new ArrayList<>(this.list.children());

        // done button
        this.addWidget(this.doneButton = Button.builder(CommonComponents.GUI_DONE, (button) -> this.onClose()).bounds(this.width / 2, this.height - 27, 150, 20).build());

        // search box
        this.addWidget(this.searchBox = new SearchBox(this.font, this.width / 2 - 150, this.height - 27, 150, 20));
        // Each edit of the search text filters the rows again.
        this.searchBox.setResponder(this::updateList);

        // Only the breadcrumb buttons are added as renderable widgets; the other widgets are drawn
        // one by one in render.
        this.createNavigationButtons().forEach(this::addRenderableWidget);

        // toggle deep search checkbox
        this.addWidget(this.checkBox = new CheckBoxButton(this.width / 2 - 170, this.height - 27, (button) -> {
            // Both the visible rows and the copy are cleared, so the new view starts from an empty
            // list in either mode.
            this.deepSearch = !this.deepSearch;
            list.children().clear();
            allEntries.clear();

            if (this.deepSearch) {
                for (ConfigValueTypes.ConfigValue<?> config : configData.getConfigValues().values()) {
                    // Drops the last path element, the value's key: [general, render, distance]
                    // gives folder [general, render]; the path must be non-empty or subList
                    // throws.
                    List<String> folderPath = config.getPath().subList(0, config.getPath().size() - 1);
                    // Deep search takes every value at or below this screen's folder, flattened into
                    // plain value rows with no category rows.
                    if (folderPath.size() >= categoryLevel && folderPath.subList(0, categoryLevel).equals(this.categoryPath)) {
                        list.addConfigToEntry(config);
                    }
                }
            } else {
                list.addCategorizedConfigsToEntry();
            }

            allEntries.addAll(list.children());
            this.list.setScrollAmount(0);
        }));
        // init runs again on a resize and on the way back from a deeper screen, and the list above
        // is rebuilt in folder view; a deep search that is still on is pressed again to match it.
        if (this.deepSearch) {
            // Set to false first because the press flips the flag, so it ends true after the rows
            // are rebuilt.
            this.deepSearch = false;
            this.checkBox.onPress();
        }
        // Matches the box's tick to the flag, whether or not the press above ran.
        this.checkBox.setChecked(this.deepSearch);
    }

    /**
     * Filters the visible rows from allEntries, not from what is shown now, so an empty query
     * matches every row because any name contains "".
     */
    public void updateList(String searchText) {
        // Handed the full copy of rows, not the filtered ones.
        this.searchBox.updateSearchTextFieldSuggestion(this.searchBox, searchText, this.allEntries);

        List<ConfigScreen.ConfigScreenList.Entry> matchingEntries = new ArrayList<>();

        // A leading '#' also searches tooltips: replaceFirst removes only the first '#', so
        // "#range" looks for "range" in each tooltip, ignoring case.
        if (searchText.toLowerCase().startsWith("#")) {
            String tooltipSearch = searchText.replaceFirst("#", "");
            for (ConfigScreen.ConfigScreenList.Entry entry : allEntries) {
                if (entry.tooltipText.getString().toLowerCase().contains(tooltipSearch.toLowerCase())) {
                    matchingEntries.add(entry);
                }
            }
        }

        // This name pass runs for every query, a '#' query included, and compares each name with
        // the whole search text.
        for (ConfigScreen.ConfigScreenList.Entry entry : this.allEntries) {
            if (entry.getEntryName().toLowerCase().contains(searchText.toLowerCase())) {
                matchingEntries.add(entry);
            }
        }

        // Replaces the visible rows in place and leaves allEntries as it is.
        this.list.children().clear();
        this.list.children().addAll(matchingEntries);
        this.list.setScrollAmount(0);
    }

    /**
     * Builds the breadcrumb from the up to five nearest screens, oldest first, with a '>' between
     * neighbours; with 7 screens in the chain it shows indices 4 down to 0, and the first button
     * reads ". . ." but still opens screen 4.
     */
    private List<Button> createNavigationButtons() {
        List<Screen> lastScreens = this.getLastScreens();
        int maxSize = 5;

        List<Button> buttons = new LinkedList<>();

        int size = Math.min(maxSize, lastScreens.size());
        for (int i = 0; i < size; i++) {
            // lastScreens starts with this screen, so reading from index size - 1 down to 0 puts
            // the oldest shown screen on the left.
            Screen screen = lastScreens.get(size - 1 - i);
            // The last button stands for this screen; it does not navigate, gets no hover colour
            // and plays no click sound.
            boolean otherScreen = screen != this;

            // Each element is a ConfigScreen, since getLastScreens stops at the first screen that
            // is not.
            Component subtitle = i == 0 && lastScreens.size() > maxSize ? Component.literal(". . .") : ((ConfigScreen) screen).subtitle;
            Component displayText = subtitle.getString().isEmpty() ? Component.literal(((ConfigScreen) screen).config.getType().name()) : subtitle;

            // Width is the label's width plus 4; x stays 0 until setButtonPosX lays the row out.
            Button button = new Button(0, 15, this.font.width(displayText) + 4, 20, displayText, btn -> {
                if (otherScreen) {
                    Objects.requireNonNull(this.minecraft).setScreen(screen);
                }
            }, Supplier::get) {
                @Override
                public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                    // Hovered buttons for other screens turn gold; all other states are white.
                    int color = (otherScreen && isHoveredOrFocused()) ? 0xffd700 : 0xffffff;
                    // (height - 8) / 2 centres 8-pixel text in the button: with height 20 the text
                    // sits 6 pixels down.
                    guiGraphics.drawCenteredString(ConfigScreen.this.font, this.getMessage(), this.getX() + this.width / 2, this.getY() + (this.height - 8) / 2, color);
                }

                @Override
                public void playDownSound(SoundManager soundManager) {
                    if (otherScreen) super.playDownSound(soundManager);
                }
            };
            buttons.add(button);

            // Separators go only between buttons, never after the last one.
            if (i < size - 1) {
                Button smallButton = new Button(0, 15, this.font.width(">") + 4, 20,
                        Component.literal(">").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD),
                        btn -> {}, Supplier::get) {
                    @Override
                    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                        guiGraphics.drawCenteredString(ConfigScreen.this.font, this.getMessage(), this.getX() + this.width / 2, this.getY() + (this.height - 8) / 2, 0xffffff);
                    }

                    @Override
                    public void playDownSound(SoundManager soundManager) {}
                };
                buttons.add(smallButton);
            }
        }

        // Positions are set only once every button exists, because centring needs their total
        // width.
        setButtonPosX(buttons);

        return buttons;
    }

    private void setButtonPosX(List<Button> buttons) {
        // Centres the row: width 400 and a total of 120 give a start of 140, and each button
        // follows the previous one with no gap.
        int posX = (this.width - buttons.stream().mapToInt(AbstractWidget::getWidth).sum()) / 2;
        for (Button navigationButton : buttons) {
            navigationButton.setX(posX);
            posX += navigationButton.getWidth();
        }
    }

    /**
     * Collects this screen and then each lastScreen in turn while it is a ConfigScreen; a null or
     * other screen fails instanceof and ends the walk.
     */
    private List<Screen> getLastScreens() {
        List<Screen> lastScreens = new LinkedList<>();
        Screen lastScreen = this;
        while (lastScreen instanceof ConfigScreen modScreen) {
            lastScreens.add(lastScreen);
            lastScreen = modScreen.lastScreen;
        }
        return lastScreens;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        this.doneButton.render(guiGraphics, mouseX, mouseY, partialTicks);
        this.searchBox.render(guiGraphics, mouseX, mouseY, partialTicks);
        this.checkBox.render(guiGraphics, mouseX, mouseY, partialTicks);
        // The list is drawn after the bottom widgets, and the title is drawn last, centred at y 8.
        this.list.render(guiGraphics, mouseX, mouseY, partialTicks);
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 8, 0xffffff);
    }

    /**
     * Built in init with the screen's width and height, so it must not be created before those are
     * set.
     */
    public class ConfigScreenList extends ValueList<ConfigScreenList.Entry> {

        public ConfigScreenList(int buttonSpacing) {
            super(ConfigScreen.this.minecraft, ConfigScreen.this.width, ConfigScreen.this.height - 64, 32, buttonSpacing);
            // A new list always starts in folder view.
            this.addCategorizedConfigsToEntry();
        }

        /**
         * Lists values stored directly in this screen's folder, plus one category row for each
         * subfolder one level deeper; values nested further down appear only through those
         * category rows, also when the subfolder holds only further folders.
         */
        public void addCategorizedConfigsToEntry() {
            // Many values share a subfolder, and this set keeps it to one category row per name.
            HashSet<String> addedFolders = new HashSet<>();

            for (ConfigValueTypes.ConfigValue<?> config : ConfigScreen.this.configData.getConfigValues().values()) {
                List<String> folderPath = config.getPath().subList(0, config.getPath().size() - 1);

                // Example at level 1 with path [general]: [general, fov] gives folder [general],
                // so it is listed; [general, render, distance] gives a "render" category row;
                // [other, x] matches neither.
                if (folderPath.size() == ConfigScreen.this.categoryLevel) {
                    if (folderPath.equals(ConfigScreen.this.categoryPath)) {
                        addConfigToEntry(config);
                    }
                } else if (folderPath.size() > ConfigScreen.this.categoryLevel) {
                    String folderName = folderPath.get(ConfigScreen.this.categoryLevel);

                    // A name is recorded only once its prefix matches, so a same-named folder
                    // under another parent does not block this one.
                    if (!addedFolders.contains(folderName)) {
                        if (folderPath.subList(0, ConfigScreen.this.categoryLevel).equals(ConfigScreen.this.categoryPath)) {
                            this.addEntry(new CategoryEntry(folderName, folderPath.subList(0, ConfigScreen.this.categoryLevel + 1), ConfigScreen.this.categoryLevel));
                            addedFolders.add(folderName);
                        }
                    }
                }
            }
        }

        /**
         * The type parameters exist only to type the casts. Boolean, Enum and List are chosen by
         * the current value, then NumberValue by the config's class, and anything else gets a
         * plain text row.
         */
        public <T extends Number & Comparable<T>, E extends Enum<E>> void addConfigToEntry(ConfigValueTypes.ConfigValue<?> config) {
            Object value = config.getValue();
            if (value instanceof Boolean) {
                ConfigValueTypes.ConfigValue<Boolean> booleanConfig = (ConfigValueTypes.ConfigValue<Boolean>) config;
                BooleanEntry entry = new BooleanEntry(booleanConfig);
                this.addEntry(entry);
            } else if (value instanceof Enum) {
                EnumEntry<E> entry = new EnumEntry<>((ConfigValueTypes.ConfigValue<Enum<E>>) config);
                this.addEntry(entry);
            } else if (value instanceof List) {
                ListEntry entry = new ListEntry((ConfigValueTypes.ConfigValue<List<?>>) config);
                this.addEntry(entry);
            } else if (config instanceof ConfigValueTypes.NumberValue) {
                NumberValueEntry<T> entry = new NumberValueEntry<>((ConfigValueTypes.ConfigValue<T>) config);
                this.addEntry(entry);
            } else {
                ConfigValueEntry<?> entry = new ConfigValueEntry<>((ConfigValueTypes.ConfigValue<Object>) config);
                this.addEntry(entry);
            }
        }

        public int getRowWidth() {
            // Rows span the full list width.
            return this.width;
        }

        /**
         * Puts the scrollbar 70 pixels in from the list's right edge.
         */
        protected int getScrollbarPosition() {
            return this.width - 70;
        }

        @Override
        public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            super.renderWidget(guiGraphics, mouseX, mouseY, partialTick);
            ConfigScreen.ConfigScreenList.Entry entry = this.getHovered();
            // The hovered row's tooltip text is passed to the screen for the next render pass.
            if (entry != null && entry.tooltip != null) {
                ConfigScreen.this.setTooltipForNextRenderPass(entry.tooltipText);
            }
        }

        /**
         * Base row holding the name that the search matches and the tooltip text used for hover
         * and '#' search.
         */
        public abstract static class Entry extends ValueList.Entry<ConfigScreen.ConfigScreenList.Entry> {
            public final Component tooltipText;
            public final Tooltip tooltip;

            public Entry(String entryName, Component tooltipText) {
                super(entryName);
                this.tooltipText = tooltipText;
                this.tooltip = Tooltip.create(this.tooltipText);
            }
        }

        /**
         * Row with a single folder button that opens the subfolder in a new screen.
         */
        public class CategoryEntry extends ConfigScreen.ConfigScreenList.Entry {
            private final Button button;

            public CategoryEntry(String categoryName, List<String> folderPath, int categoryLevel) {
                // The tooltip is built from the subfolder's full path, not only its name.
                super(categoryName, ConfigScreenUtils.createTooltipTextForCategory(ConfigScreen.this.configData, categoryName, folderPath));
                this.button = new ImageTextButton(0, 0, 0, 20, Component.literal(categoryName).withStyle(ChatFormatting.BOLD),
                        new ResourceLocation("configapi", "textures/gui/widget/folder.png"), 20, 20,
                        btn -> {
                            // categoryLevel is this screen's level, so the child opens one deeper,
                            // and its constructor extends this screen's path with categoryName.
                            ConfigScreen newScreen = new ConfigScreen(ConfigScreen.this, ConfigScreen.this.modDisplayName, Component.literal(categoryName), ConfigScreen.this.config, categoryLevel + 1);
                            Objects.requireNonNull(ConfigScreen.this.minecraft).setScreen(newScreen);
                        });
                this.children.add(this.button);
            }

            @Override
            public void render(GuiGraphics guiGraphics, int index, int top, int left, int rowWidth, int rowHeight, int mouseX, int mouseY, boolean isHovered, float partialTick) {
                super.render(guiGraphics, index, top, left, rowWidth, rowHeight, mouseX, mouseY, isHovered, partialTick);
                // The button keeps a 75-pixel margin on each side of the row.
                this.button.setWidth(rowWidth - 150);
                this.button.setPosition(left + 75, top);
                this.button.render(guiGraphics, mouseX, mouseY, partialTick);
            }

            @Override
            public void refreshEntry() {}
        }

        /**
         * Shared layout for value rows: reset button at rowWidth - 95, main widget at rowWidth -
         * 195, name at left + 75, drawn dark red and italic while valid is false.
         */
        public abstract class ConfigEntry extends ConfigScreen.ConfigScreenList.Entry {
            public Button resetButton;
            public AbstractWidget widget;
            public boolean valid;
            public String configName;

            public final ConfigValueTypes.ConfigValue<?> config;

            public ConfigEntry(ConfigValueTypes.ConfigValue<?> config) {
                // The display name comes from the key, with spaces added before capital letters,
                // and the tooltip comes from the value.
                super(ConfigScreenUtils.addSpaceAfterCapitalLetter(config.getKey()), ConfigScreenUtils.createTooltipText(config));
                this.resetButton = null;
                this.widget = null;
                this.valid = true;
                this.config = config;
                this.configName = this.getEntryName();
            }

            @Override
            public void render(GuiGraphics guiGraphics, int index, int top, int left, int rowWidth, int rowHeight, int mouseX, int mouseY, boolean isHovered, float partialTick) {
                super.render(guiGraphics, index, top, left, rowWidth, rowHeight, mouseX, mouseY, isHovered, partialTick);
                if (this.resetButton != null) {
                    this.resetButton.setPosition(rowWidth - 95, top);
                    this.resetButton.render(guiGraphics, mouseX, mouseY, partialTick);
                    // The reset button's active state is recomputed each frame, so it is enabled
                    // only while the value differs from its default.
                    this.resetButton.active = !this.config.isDefaultValue();
                }

                if (this.widget != null) {
                    this.widget.setPosition(rowWidth - 195, top);
                    this.widget.render(guiGraphics, mouseX, mouseY, partialTick);
                    if (this.valid) {
                        // Text y is the widget's middle minus 3, so a 20-high widget puts it 7
                        // below top; 16777215 is the same white as 0xffffff.
                        guiGraphics.drawString(ConfigScreen.this.font, this.configName, left + 75, top + this.widget.getHeight() / 2 - 3, 16777215);
                    } else {
                        guiGraphics.drawString(ConfigScreen.this.font, Component.literal(this.configName).withStyle(ChatFormatting.DARK_RED, ChatFormatting.ITALIC), left + 75, top + this.widget.getHeight() / 2 - 3, 16777215);
                    }
                }
            }

            @Override
            public abstract void refreshEntry();
        }

        /**
         * Text row for any value that has a parser and no more specific row type.
         */
        public class ConfigValueEntry<T> extends ConfigScreen.ConfigScreenList.ConfigEntry {
            private final ConfigEditBox<T> editBox;

            public ConfigValueEntry(ConfigValueTypes.ConfigValue<T> config) {
                super(config);
                this.editBox = new ConfigEditBox<>(ConfigScreen.this.font, 0, 0, 100, 20, config);
                // The box is filled before the responder is set, so loading the current value does
                // not reach that responder.
                this.refreshEntry();
                this.editBox.setResponder((newValue) -> {
                    try {
                        // Each edit is parsed; on any exception nothing is stored, so the config
                        // keeps its last good value and the row shows invalid, e.g. "abc" for an
                        // integer.
                        T value = config.getParser().apply(newValue);
                        config.setValue(value);
                        this.valid = true;
                        this.editBox.setValid(true);
                    } catch (Exception e) {
                        this.valid = false;
                        this.editBox.setValid(false);
                    }
                });
                this.resetButton = ConfigScreenUtils.createIconResetButton(config, this.editBox);
                this.children.add(this.editBox);
                this.children.add(this.resetButton);
                this.widget = this.editBox;
            }

            @Override
            public void refreshEntry() {
                // Shows the current value through toString.
                this.editBox.setValue(this.config.getValue().toString());
            }
        }

        /**
         * Text row for NumberValue configs that also rejects numbers outside the value's range.
         */
        public class NumberValueEntry<T extends Number & Comparable<T>> extends ConfigScreen.ConfigScreenList.ConfigEntry {
            private final ConfigEditBox<T> editBox;

            public NumberValueEntry(ConfigValueTypes.ConfigValue<T> config) {
                super(config);
                this.editBox = new ConfigEditBox<>(ConfigScreen.this.font, 0, 0, 100, 20, config);
                this.refreshEntry();
                this.editBox.setResponder((newValue) -> {
                    try {
                        T value = config.getParser().apply(newValue);
                        if (config instanceof ConfigValueTypes.NumberValue<T> numberConfig) {
                            // With a range of 0 to 10, "15" parses but fails here, and the thrown
                            // exception takes the same invalid path, so it is not stored.
                            if (!numberConfig.isInRange(value)) {
                                throw new Exception();
                            }
                        }
                        config.setValue(value);
                        this.valid = true;
                        this.editBox.setValid(true);
                    } catch (Exception e) {
                        this.valid = false;
                        this.editBox.setValid(false);
                    }
                });
                this.resetButton = ConfigScreenUtils.createIconResetButton(config, this.editBox);
                this.children.add(this.editBox);
                this.children.add(this.resetButton);
                this.widget = this.editBox;
            }

            @Override
            public void refreshEntry() {
                this.editBox.setValue(this.config.getValue().toString());
            }
        }

        public class BooleanEntry extends ConfigScreen.ConfigScreenList.ConfigEntry {
            private final CycleButton<Boolean> button;

            public BooleanEntry(ConfigValueTypes.ConfigValue<Boolean> config) {
                super(config);
                // displayOnlyValue shows just "true" or "false", and every click stores the new
                // value at once.
                this.button = CycleButton.booleanBuilder(Component.literal("true").withStyle(ChatFormatting.GREEN), Component.literal("false").withStyle(ChatFormatting.RED))
                        .displayOnlyValue()
                        .create(0, 0, 100, 20, Component.literal(config.getKey()), (button, newValue) -> config.setValue(newValue));
                // Sets the button to the stored value after it is created.
                this.refreshEntry();
                this.resetButton = ConfigScreenUtils.createIconResetButton(config, this.button);
                this.children.add(this.button);
                this.children.add(this.resetButton);
                this.widget = this.button;
            }

            @Override
            public void refreshEntry() {
                this.button.setValue((Boolean) this.config.getValue());
            }
        }

        /**
         * Cycle button over the enum's constants, plus an edit button that opens EnumConfigScreen.
         */
        public class EnumEntry<E extends Enum<E>> extends ConfigScreen.ConfigScreenList.ConfigEntry {
            private final CycleButton<E> button;
            private final Button enumEditButton;

            @SuppressWarnings("unchecked")
            public EnumEntry(ConfigValueTypes.ConfigValue<Enum<E>> config) {
                super(config);
                // Takes the constants from the default value's declaring class, which also covers
                // constants with their own bodies; the default must not be null.
                EnumSet<E> values = EnumSet.allOf((Class<E>) config.getDefaultValue().getDeclaringClass());
                this.button = CycleButton.<E>builder((value) -> Component.literal(value.name())).withValues(values).displayOnlyValue()
                        .create(0, 0, 100, 20, Component.literal(config.getKey()), (button, newValue) -> config.setValue(newValue));
                this.refreshEntry();
                this.enumEditButton = ConfigScreenUtils.createEditButton((button) -> {
                    // The chosen value is stored through the Config by key, not through the value
                    // object.
                    EnumConfigScreen<E> newScreen = new EnumConfigScreen<>(ConfigScreen.this, config, (newValue) -> ConfigScreen.this.config.setValue(config.getKey(), newValue));
                    Objects.requireNonNull(ConfigScreenList.this.minecraft).setScreen(newScreen);
                });
                this.resetButton = ConfigScreenUtils.createIconResetButton(config, this.button);
                this.children.add(this.button);
                this.children.add(this.enumEditButton);
                this.children.add(this.resetButton);
                this.widget = this.button;
            }

            @Override
            public void render(GuiGraphics guiGraphics, int index, int top, int left, int rowWidth, int rowHeight, int mouseX, int mouseY, boolean isHovered, float partialTick) {
                super.render(guiGraphics, index, top, left, rowWidth, rowHeight, mouseX, mouseY, isHovered, partialTick);
                // The edit button sits left of the main widget, at rowWidth - 215.
                this.enumEditButton.setPosition(rowWidth - 215, top);
                this.enumEditButton.render(guiGraphics, mouseX, mouseY, partialTick);
            }

            @Override
            public void refreshEntry() {
                // Reads the value from the Config by key, not from this row's value object.
                this.button.setValue(ConfigScreen.this.config.getValue(this.config.getKey()));
            }
        }

        /**
         * Row showing a list as comma-separated text, plus a button that opens ListConfigScreen
         * for item-by-item editing.
         */
        public class ListEntry extends ConfigScreen.ConfigScreenList.ConfigEntry {
            private final Button editListButton;
            private final ConfigEditBox<?> editBox;

            public ListEntry(ConfigValueTypes.ConfigValue<List<?>> config) {
                super(config);
                this.editListButton = ConfigScreenUtils.createEditButton((button) -> {
                    // The edited list is stored through the Config by key.
                    ListConfigScreen newScreen = new ListConfigScreen(ConfigScreen.this, config, (newValues) -> ConfigScreen.this.config.setValue(config.getKey(), newValues));
                    Objects.requireNonNull(ConfigScreenList.this.minecraft).setScreen(newScreen);
                });
                this.editBox = new ConfigEditBox<>(ConfigScreen.this.font, 0, 0, 100, 20, config);
                this.refreshEntry();
                // Text typed here is handed to the config by key as the list that the value's
                // parser makes of it.
                this.editBox.setResponder((newValue) -> ConfigScreen.this.config.setValue(config.getKey(), config.getParser().apply(newValue)));
                this.resetButton = ConfigScreenUtils.createIconResetButton((button) -> {
                    // Stores the default by key, then refreshes the text, because the box does not
                    // follow the config by itself.
                    ConfigScreen.this.config.setValue(config.getKey(), config.getDefaultValue());
                    this.refreshEntry();
                });
                this.children.add(this.editListButton);
                this.children.add(this.editBox);
                this.children.add(this.resetButton);
                this.widget = this.editBox;
            }

            @Override
            public void render(GuiGraphics guiGraphics, int index, int top, int left, int rowWidth, int rowHeight, int mouseX, int mouseY, boolean isHovered, float partialTick) {
                super.render(guiGraphics, index, top, left, rowWidth, rowHeight, mouseX, mouseY, isHovered, partialTick);
                this.editListButton.setPosition(rowWidth - 215, top);
                this.editListButton.render(guiGraphics, mouseX, mouseY, partialTick);
            }

            @Override
            public void refreshEntry() {
                // Joins the items with ", ": [a, b, c] gives "a, b, c" and an empty list gives an
                // empty box.
                this.editBox.setValue(((List<?>)this.config.getValue()).stream().map(Object::toString).collect(Collectors.joining(", ")));
            }
        }
    }
}
