// Stand-in for Jiguang JCore's API (cn.jiguang.api.JCoreInterface), which no registry serves.
// It collects no location, so the location switch that the app turns off has nothing to switch.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    public static void setImLBSEnable(Context context, boolean enable) {
    }
}
