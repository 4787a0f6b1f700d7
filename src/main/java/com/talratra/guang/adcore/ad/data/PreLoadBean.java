package com.talratra.guang.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The pre-load plan that the backend serves (AdLoader2.fetchPreLoad, run by AdPreloader): the ad
 * positions to load ahead, in order, and how many load at the same time.
 */
public class PreLoadBean {
    public int adLoadQueueSize = 3;
    public List<AdConfigBean> positionList = new ArrayList<>();

    /** One position to load ahead: its ad position id, and the virtual position id if it has one. */
    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;

        @Override
        public String toString() {
            return adPosId + "/" + vAdPosId;
        }
    }
}
