package com.dalritro.pipi.wallpaper.widget_new.utils;

import com.dalritro.pipi.wallpaper.R;

/** Dials that the Apple Watch style widget can show. */
public enum AppWatchEnum {
    Default("Default", R.mipmap.ic_app_watch_default);

    private final String resName;
    private final int resId;

    AppWatchEnum(String resName, int resId) {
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
