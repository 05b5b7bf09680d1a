package com.evladex.configapi.client.screen.widget;

import com.evladex.configapi.config.ConfigValueTypes;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class ConfigEditBox<T> extends EditBox {

    public ConfigEditBox(Font font, int x, int y, int width, int height, ConfigValueTypes.ConfigValue<T> config) {
        // The box's message is the raw key, e.g. "renderDistance", not the spaced name.
        super(font, x, y, width, height, Component.literal(config.getKey()));
        // The edit box keeps 32 characters by default; a text or list value must fit whole.
        this.setMaxLength(Integer.MAX_VALUE);
    }

    /**
     * Shows the text red while the last entry was refused.
     */
    public void setValid(boolean valid) {
        // Only the text colour changes; nothing is cleared or stored here.
        this.setTextColor(valid ? 0xE0E0E0 : 0xFF5555);
    }
}
