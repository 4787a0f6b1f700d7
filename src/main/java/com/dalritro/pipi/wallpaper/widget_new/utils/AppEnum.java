package com.dalritro.pipi.wallpaper.widget_new.utils;

import com.dalritro.pipi.wallpaper.R;

/** The apps that the quick-start widgets offer, with their package names and icons. */
public enum AppEnum {
    WEI_XIN("WeChat", "com.tencent.mm", R.mipmap.ic_quick_start_wei_xin),
    QQ("QQ", "com.tencent.mobileqq", R.mipmap.ic_quick_start_qq),
    DOU_YIN("Douyin", "com.ss.android.ugc.aweme", R.mipmap.ic_quick_start_dou_yin),
    KUAI_SHOU("Kuaishou", "com.smile.gifmaker", R.mipmap.ic_quick_start_kuai_shou),
    WANG_YI_YUN_YIN_YUE("NetEase Cloud Music", "com.netease.cloudmusic", R.mipmap.ic_quick_start_wang_yi_yun_yin_yue),
    WEI_BO("Weibo", "com.sina.weibo", R.mipmap.ic_quick_start_wei_bo),
    TAO_BAO("Taobao", "com.taobao.taobao", R.mipmap.ic_quick_start_tao_bao),
    XIAO_HONG_SHU("Xiaohongshu", "com.xingin.xhs", R.mipmap.ic_quick_start_xiao_hong_shu);

    private final String appName;
    private final String appPackage;
    private final int resId;

    AppEnum(String appName, String appPackage, int resId) {
        this.appName = appName;
        this.appPackage = appPackage;
        this.resId = resId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public int getResId() {
        return resId;
    }
}
