package com.talratra.guang.adsource.gdtsource.apk;

/**
 * 广点通下载类广告的应用弹窗：用户要做的事
 */
public final class GdtApkType {
    private GdtApkType() {
    }

    public enum Type {
        /** 没有要装或要打开的应用 */
        NO_APP,
        /** 安装下载好的应用 */
        INSTALL,
        /** 打开已装的应用 */
        OPEN
    }
}
