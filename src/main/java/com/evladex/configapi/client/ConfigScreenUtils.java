/*
 * Helpers shared by the config screens turn camelCase keys into labels and build tooltip text,
 * either from a value's comments and default or from the values under a folder. They also make the
 * small icon buttons, placed at 0,0 unless coordinates are given. The typed reset button saves
 * through setValue and then updates the given widget so the screen shows the default.
 */
package com.evladex.configapi.client;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.client.screen.widget.ImageTextButton;
import com.evladex.configapi.config.ConfigData;
import com.evladex.configapi.config.ConfigValueTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ConfigScreenUtils {
    /**
     * Textures in this mod's namespace, drawn by ImageTextButton at 20 by 20.
     */
    private static final ResourceLocation RESET = new ResourceLocation(ConfigAPI.MOD_ID, "textures/gui/widget/reset.png");
    private static final ResourceLocation EDIT = new ResourceLocation(ConfigAPI.MOD_ID, "textures/gui/widget/edit.png");

    /**
     * A camelCase key as words, e.g. "renderDistance" gives "Render Distance".
     */
    public static String addSpaceAfterCapitalLetter(String text) {
        // Puts a space where a lowercase letter or digit meets a capital: "showHud" becomes "show
        // Hud", while "HUDSize" stays whole because D is not lowercase.
        String spaced = text.replaceAll("(?<=[a-z0-9])(?=[A-Z])", " ");
        // An empty key is returned as is, since charAt(0) would throw.
        return spaced.isEmpty() ? spaced : Character.toUpperCase(spaced.charAt(0)) + spaced.substring(1);
    }

    public static Component createTooltipText(ConfigValueTypes.ConfigValue<?> config) {
        // The builder stores comments with List.copyOf, which cannot grow, so the default line is
        // added to a copy.
        List<String> lines = new ArrayList<>(config.getComments());
        lines.add("Default: " + config.getDefaultValue());
        return Component.literal(String.join("\n", lines));
    }

    /**
     * Names the values kept in the folder and in its subfolders.
     */
    public static Component createTooltipTextForCategory(ConfigData configData, String categoryName, List<String> folderPath) {
        // A value belongs when its path is longer than the folder path and starts with it,
        // compared folder by folder: for [graphics] this gives Render Distance, Quality, Gamma,
        // Shaders, and folder a does not take the values of folder ab.
        String values = configData.getConfigValues().values().stream()
                .filter(value -> value.getPath().size() > folderPath.size() && value.getPath().subList(0, folderPath.size()).equals(folderPath))
                .map(value -> addSpaceAfterCapitalLetter(value.getKey()))
                .collect(Collectors.joining(", "));
        return Component.literal(categoryName + " holds: " + values);
    }

    /**
     * Sets the value back to its default, saved, and shows it in the given edit box or cycle
     * button.
     */
    @SuppressWarnings("unchecked")
    public static <T> Button createIconResetButton(ConfigValueTypes.ConfigValue<T> config, AbstractWidget widget) {
        return createIconResetButton(button -> {
            // setValue saves the config file before the widget changes.
            config.setValue(config.getDefaultValue());
            if (widget instanceof EditBox editBox) {
                editBox.setValue(config.getDefaultValue().toString());
            } else if (widget instanceof CycleButton<?> cycleButton) {
                ((CycleButton<T>) cycleButton).setValue(config.getDefaultValue());
            }
        });
    }

    public static Button createIconResetButton(Button.OnPress onPress) {
        return createIconResetButtonWithCoordinates(0, 0, onPress);
    }

    public static Button createIconResetButtonWithCoordinates(int x, int y, Button.OnPress onPress) {
        // Empty label, so only the 20 by 20 texture shows; the tooltip names the action.
        Button button = new ImageTextButton(x, y, 20, 20, Component.empty(), RESET, 20, 20, onPress);
        button.setTooltip(Tooltip.create(Component.literal("Reset")));
        return button;
    }

    public static Button createEditButton(Button.OnPress onPress) {
        Button button = new ImageTextButton(0, 0, 20, 20, Component.empty(), EDIT, 20, 20, onPress);
        button.setTooltip(Tooltip.create(Component.literal("Edit")));
        return button;
    }

    public static Button createModifyButton(Button.OnPress onPress) {
        return Button.builder(Component.literal("Modify"), onPress).bounds(0, 0, 60, 20).build();
    }
}
