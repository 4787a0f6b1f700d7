package com.dalritro.pipi.wallpaper.widget_new.utils;

import com.dalritro.pipi.wallpaper.R;

/** The sounds a wooden fish widget can make when it is tapped. */
public enum WoodenFishSound {
    Crisp("Crisp", R.raw.wooden_fish_crisp);

    private final String soundName;
    private final int rawResId;

    WoodenFishSound(String soundName, int rawResId) {
        this.soundName = soundName;
        this.rawResId = rawResId;
    }

    public String getSoundName() {
        return soundName;
    }

    public int getRawResId() {
        return rawResId;
    }
}
