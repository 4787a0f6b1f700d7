// Stand-in for Rangers AppLog's id-binding callback (com.bytedance.applog), which no registry serves.
package com.bytedance.applog.oneid;

public interface IDBindCallback {
    void onFail(int code, String message);
}
