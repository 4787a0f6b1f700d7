// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: the open-or-install dialog's listener.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int which);
}
