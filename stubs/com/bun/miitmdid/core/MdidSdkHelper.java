// Stand-in for the MSA device-id SDK (com.bun.miitmdid), a vendor AAR that no registry serves.
// It asks the device for its OAID provider service; where the device has none (as under Robolectric),
// it reports "not supported" to the listener and returns the error code, as the SDK does there.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.Intent;

public class MdidSdkHelper {
    public static final int INIT_OK = 0;
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    /** OAID provider service that a device offering OAIDs exposes. */
    static final String OAID_SERVICE = "com.bun.msa.action.bindto.service";

    public interface IIdentifierListener {
        void OnSupport(boolean isSupport, IdSupplier supplier);
    }

    public interface IdSupplier {
        String getOAID();
    }

    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        boolean supported = !context.getPackageManager()
                .queryIntentServices(new Intent(OAID_SERVICE), 0).isEmpty();
        if (!supported) {
            listener.OnSupport(false, null);
            return INIT_ERROR_DEVICE_NOSUPPORT;
        }
        // A provider exists but this stand-in cannot bind to it: no id is handed out.
        listener.OnSupport(true, () -> "");
        return INIT_OK;
    }
}
