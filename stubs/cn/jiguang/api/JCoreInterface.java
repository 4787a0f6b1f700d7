// Stand-in for Jiguang JCore's API (cn.jiguang.api.JCoreInterface), which no registry serves.
// Only the location switch that the app turns off is kept.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    private static boolean imLbsEnabled = true;

    public static void setImLBSEnable(Context context, boolean enable) {
        imLbsEnabled = enable;
    }
}
