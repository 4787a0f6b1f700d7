// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: the multi-process switch.
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    private static boolean multiProcess;

    public static void setMultiProcess(boolean value) {
        multiProcess = value;
    }
}
