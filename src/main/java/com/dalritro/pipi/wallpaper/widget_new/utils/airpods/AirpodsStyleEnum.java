package com.dalritro.pipi.wallpaper.widget_new.utils.airpods;

import com.dalritro.pipi.wallpaper.R;

/** The looks of the earphone pop-up, each sold as the widget of its code. */
public enum AirpodsStyleEnum {
    Xiao("Airpods_Xiao", "xiao", R.mipmap.ic_airpods_style_xiao_cover),
    Taikongren("Airpods_Taikongren", "taikongren", R.mipmap.ic_airpods_style_taikongren_cover);

    private final String widgetCode;
    private final String resName;
    private final int resId;

    AirpodsStyleEnum(String widgetCode, String resName, int resId) {
        this.widgetCode = widgetCode;
        this.resName = resName;
        this.resId = resId;
    }

    public String getWidgetCode() {
        return widgetCode;
    }

    public String getResName() {
        return resName;
    }

    public int getResId() {
        return resId;
    }

    /** The name the style is reported under. */
    public String getRecordName() {
        return name();
    }
}
