package com.talratra.guang.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Asks the MSA device-id SDK for the device's OAID (OaidManager) and hands back the id, or the
 * SDK's error code when the device offers none.
 */
public class MiitHelper {
    private final ErrorCallback callback;

    public interface ErrorCallback {
        void onSuccess(@NonNull String id);

        void onError(int code);
    }

    public MiitHelper(ErrorCallback callback) {
        this.callback = callback;
    }

    public void request(Context context) {
        final boolean[] answered = {false};
        int code = MdidSdkHelper.InitSdk(context, false, (supported, supplier) -> {
            answered[0] = true;
            String id = supported && supplier != null ? supplier.getOAID() : null;
            if (TextUtils.isEmpty(id)) {
                callback.onError(MdidSdkHelper.INIT_ERROR_DEVICE_NOSUPPORT);
            } else {
                callback.onSuccess(id);
            }
        });
        if (!answered[0] && code != MdidSdkHelper.INIT_OK) {
            callback.onError(code);
        }
    }
}
