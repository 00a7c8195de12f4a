package com.weldemex.zhixiang.core.ui.cloud.player.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Which controls the player's controller shows (rate, screen, definition, seek, show_pip,
 * show_head_status_bar...). A name never set reads as false, or as the given default.
 */
public class ControllerOptions {

    private final Map<String, Boolean> mOptions;

    private ControllerOptions(Map<String, Boolean> options) {
        mOptions = options;
    }

    /**
     * Full-screen switch, rate and definition on; the rest off.
     */
    public static ControllerOptions getDefault() {
        return new Builder()
                .addOption("screen", true)
                .addOption("rate", true)
                .addOption("definition", true)
                .build();
    }

    public boolean getOption(String name) {
        return getOption(name, false);
    }

    public boolean getOption(String name, boolean defaultValue) {
        Boolean value = mOptions.get(name);
        return value == null ? defaultValue : value;
    }

    public static class Builder {

        private final Map<String, Boolean> mOptions = new HashMap<>();

        public Builder addOption(String name, boolean enabled) {
            mOptions.put(name, enabled);
            return this;
        }

        public ControllerOptions build() {
            return new ControllerOptions(new HashMap<>(mOptions));
        }
    }
}
