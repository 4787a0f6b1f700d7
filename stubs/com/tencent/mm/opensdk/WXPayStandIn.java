// Stand-in for paying an order through the WeChat OpenSDK (IWXAPI.sendReq with a PayReq, answered
// in a pay-result entry activity). The served SDK's classes fail bytecode verification on this JVM,
// and there is no WeChat app here, so payment is not rebuilt: every order is answered as cancelled
// by the user.
package com.tencent.mm.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class WXPayStandIn {
    /** BaseResp.ErrCode values of the SDK. */
    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;

    private WXPayStandIn() {
    }

    /** The pay result's error code. */
    public interface Callback {
        void onResp(int errCode);
    }

    /** Pays orderInfo; the answer arrives later on the main thread, as WeChat's would. */
    public static void pay(Context context, String orderInfo, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResp(ERR_USER_CANCEL));
    }
}
