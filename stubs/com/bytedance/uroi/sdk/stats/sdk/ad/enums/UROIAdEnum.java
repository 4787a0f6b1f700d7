// Stand-in for the UROI ad-stats SDK's enum holder (com.bytedance.uroi), which no registry serves:
// only the ad-network names that the app maps to.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {
    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }
}
