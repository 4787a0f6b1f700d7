package com.dalritro.pipi.wallpaper.widget_new.utils;

import com.dalritro.pipi.wallpaper.R;

/** Avatars that the shaking-avatar picture widget can swing. */
public enum ShakeAvatarEnum {
    Type1("Type1", R.mipmap.ic_shake_avatar_type1);

    private final String resName;
    private final int resId;

    ShakeAvatarEnum(String resName, int resId) {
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
