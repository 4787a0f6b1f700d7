package com.dalritro.pipi.wallpaper.widget_new.utils;

import com.dalritro.pipi.wallpaper.R;

/** Avatars that X-Panel widgets can show instead of a picked picture. */
public enum CustomAvatarEnum {
    Default("Default", R.mipmap.ic_custom_avatar_default);

    private final String resName;
    private final int resId;

    CustomAvatarEnum(String resName, int resId) {
        this.resName = resName;
        this.resId = resId;
    }

    public String getResName() {
        return resName;
    }

    public int getResId() {
        return resId;
    }
}
