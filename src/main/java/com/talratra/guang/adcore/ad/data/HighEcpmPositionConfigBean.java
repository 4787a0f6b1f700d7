package com.talratra.guang.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The high-eCPM pre-load configuration that the backend serves (AdLoader2.fetchHighEcpmConfig, kept by
 * AdConfigCache): the ad pools to keep filled, those the backend could not set up (with its message),
 * and the bottom pools that AdPoolManager fills in the background.
 */
public class HighEcpmPositionConfigBean {
    public List<SuccessPositionConfigItem> poolConfigs = new ArrayList<>();
    public List<ErrorPositionConfigItem> errorPoolConfigs = new ArrayList<>();
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs = new ArrayList<>();
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs = new ArrayList<>();

    /**
     * One ad pool to keep filled: at least {@code minCacheCount} ads cached; while short, it loads again
     * after a delay that grows over {@code stepCount} steps from {@code minDuration} to {@code maxDuration}
     * (seconds).
     */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        public int minCacheCount;
        public int minDuration;
        public int maxDuration;
        public int stepCount;
    }

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
        public String errorMsg;
    }
}
