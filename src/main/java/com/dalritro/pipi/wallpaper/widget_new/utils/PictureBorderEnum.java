package com.dalritro.pipi.wallpaper.widget_new.utils;

import com.dalritro.pipi.wallpaper.R;

/** The frames a picture widget can draw around its photos, one picture for each widget size. */
public enum PictureBorderEnum {
    Simple("Simple", R.mipmap.img_picture_border_simple_22, R.mipmap.img_picture_border_simple_42, R.mipmap.img_picture_border_simple_44);

    private final String borderName;
    private final int smallResId;
    private final int mediumResId;
    private final int largeResId;

    PictureBorderEnum(String borderName, int smallResId, int mediumResId, int largeResId) {
        this.borderName = borderName;
        this.smallResId = smallResId;
        this.mediumResId = mediumResId;
        this.largeResId = largeResId;
    }

    public String getBorderName() {
        return borderName;
    }

    public int getSmallResId() {
        return smallResId;
    }

    public int getMediumResId() {
        return mediumResId;
    }

    public int getLargeResId() {
        return largeResId;
    }
}
