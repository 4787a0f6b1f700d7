package com.dalritro.pipi.wallpaper.widget_new.utils;

import com.dalritro.pipi.wallpaper.R;

/** Full-screen effects a widget can play over the desktop, such as the air conditioner's cold air. */
public enum SpecialEffects {
    Cold("Cold", R.mipmap.img_special_effects_cold);

    private final String effectName;
    private final int resId;

    SpecialEffects(String effectName, int resId) {
        this.effectName = effectName;
        this.resId = resId;
    }

    public String getEffectName() {
        return effectName;
    }

    public int getResId() {
        return resId;
    }
}
