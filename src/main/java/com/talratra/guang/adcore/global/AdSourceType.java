package com.talratra.guang.adcore.global;

/**
 * 广告源的广告形式；code 是广告位配置里的 adPositionType
 */
public enum AdSourceType {
    SPLASH(1), INTERACTION(2), FEED(3), FULL_VIDEO(4), REWARD_VIDEO(5);

    private final int code;

    AdSourceType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static AdSourceType of(int adPositionType) {
        for (AdSourceType type : values()) {
            if (type.code == adPositionType) return type;
        }
        return null;
    }
}
