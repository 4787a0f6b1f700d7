// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: the data bound to a native ad.
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
