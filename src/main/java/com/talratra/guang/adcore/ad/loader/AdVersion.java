package com.talratra.guang.adcore.ad.loader;

import unnamed.StringDecoder;

/**
 * The ad platforms that the framework knows, each with the SDK version code and name it reports
 * (AdTracker's table). The four platforms that the app connects (their startup initializers register
 * them with AdManager2) carry the same code and name as there; the others are not connected and
 * carry no code.
 */
public enum AdVersion {
    CSJ(30921, StringDecoder.decode("bmJ6")),
    GDT(30921, StringDecoder.decode("anVk")),
    KuaiShou(30920, StringDecoder.decode("ZkRRW2tRWEI=")),
    MOBVISTA(0, "MOBVISTA"),
    BAIDU(30902, StringDecoder.decode("T1BZVk0=")),
    Sigmob(0, "Sigmob"),
    Vloveplay(0, "Vloveplay"),
    MUSTANG(0, "MUSTANG"),
    CSJMediation(0, "CSJMediation"),
    TopOn(0, "TopOn"),
    Bingomobi(0, "Bingomobi"),
    OPPO(0, "OPPO"),
    VIVO(0, "VIVO"),
    TANX(0, "TANX"),
    ZJ(0, "ZJ"),
    METEOR(0, "METEOR");

    private final int targetCode;
    private final String targetName;

    AdVersion(int targetCode, String targetName) {
        this.targetCode = targetCode;
        this.targetName = targetName;
    }

    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return targetName;
    }
}
