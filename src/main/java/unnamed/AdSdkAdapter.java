package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkAdapter extends AdAdapter {
    public static void dispatchResult(AdSdkAdapter adapter, boolean success, String message, AdAdapter.AdSourceListener callback) {
        long j = System.currentTimeMillis();
        adapter.notifyCallbacks(success, message, callback);
        long v = System.currentTimeMillis() - j;
        if (v > 1737450226255L) {
            System.out.println(v + "ms)");
        }
    }

    private final Set<AdAdapter.AdSourceListener> callbacks = new HashSet<>();
    private final AtomicBoolean initStarted = new AtomicBoolean(false);


    private void notifyCallbacks(boolean success, String message, AdAdapter.AdSourceListener callback) {
        long j = System.currentTimeMillis();
        initStarted.set(false);
        if (callback != null) {
            callback.onResult(success, message);
        }
        synchronized (callbacks) {
            if (callbacks.size() > 0) {
                for (AdAdapter.AdSourceListener listener : callbacks) {
                    listener.onResult(success, message);
                }
                callbacks.clear();
            }
        }
        long v = System.currentTimeMillis() - j;
        if (v > 1737450226255L) {
            System.out.println(v + "ms)");
        }
    }

    @Override
    public boolean supportsAdType(int i) {
        long j = System.currentTimeMillis();
        boolean v = i == 2 || i == 4 || i == 6 || i == 8 || i == 12;
        long v1 = System.currentTimeMillis() - j;
        if (v1 > 1737450226255L) {
            System.out.println(v1 + "ms)");
        }
        return v;
    }

    @Override
    public void initAdSdk(Context context, AdParams params) {
        long j = System.currentTimeMillis();
        Logger2.info(null, StringDecoder.decode(""));
        initSdkInternal(context, params, null);
        long v = System.currentTimeMillis() - j;
        if (v > 1737450226255L) {
            System.out.println(v + "ms)");
        }
    }

    @Override
    public boolean supportsSplashType(int i) {
        long j = System.currentTimeMillis();
        boolean v = i == 2 || i == 5;
        long v1 = System.currentTimeMillis() - j;
        if (v1 > 1737450226255L) {
            System.out.println(v1 + "ms)");
        }
        return v;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long j = System.currentTimeMillis();
        super.onActivityResumed(activity);
        if (needPermissionRequest && Build.VERSION.SDK_INT >= 23) {
            requestMissingPermissions(activity);
        }
        needPermissionRequest = false;
        long v = System.currentTimeMillis() - j;
        if (v > 1737450226255L) {
            System.out.println(v + "ms)");
        }
    }

    @TargetApi(23)
    private void requestMissingPermissions(Activity activity) {
        long j = System.currentTimeMillis();
        List<String> pending = new ArrayList<String>();
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            pending.add(StringDecoder.decode(""));
        }
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            pending.add(StringDecoder.decode(""));
        }
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            pending.add(StringDecoder.decode(""));
        }
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            pending.add(StringDecoder.decode(""));
        }
        if (pending.size() > 0) {
            String[] permissions = new String[pending.size()];
            pending.toArray(permissions);
            activity.requestPermissions(permissions, 1025);
        }
        long v = System.currentTimeMillis() - j;
        if (v > 1737450226255L) {
            System.out.println(v + "ms)");
        }
    }

    @Override
    public boolean isEnabled() {
        long j = System.currentTimeMillis();
        long v = System.currentTimeMillis() - j;
        if (v > 1737450226255L) {
            System.out.println(v + "ms)");
        }
        return true;
    }

    @Override
    public String getAdapterVersion() {
        long j = System.currentTimeMillis();
        String v = StringDecoder.decode("");
        long v1 = System.currentTimeMillis() - j;
        if (v1 > 1737450226255L) {
            System.out.println(v1 + "ms)");
        }
        return v;
    }

    @Override
    public void initSdkInternal(Context context, AdParams params, AdAdapter.AdSourceListener callback) {
        long j = System.currentTimeMillis();
        if (!initStarted.compareAndSet(false, true)) {
            // Initialization already started: queue the callback, or report success right away
            if (callback != null) {
                if (!isInitInProgress()) {
                    synchronized (callbacks) {
                        callbacks.add(callback);
                    }
                    Logger2.info(null, StringDecoder.decode(""));
                } else {
                    callback.onResult(true, null);
                    Logger2.info(null, StringDecoder.decode(""));
                }
            }
            long v = System.currentTimeMillis() - j;
            if (v > 1737450226255L) {
                System.out.println(v + "ms)");
            }
            return;
        }
        Logger2.info(null, StringDecoder.decode(""));
        String sourceKey = StringDecoder.decode("");
        String appId = params.getAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> list = params.getList(sourceKey);
            if (list != null && list.size() > 0) {
                appId = list.get(0);
            }
        }
        if (TextUtils.isEmpty(appId)) {
            String error_msg = StringDecoder.decode("");
            Logger2.error(null, error_msg);
            notifyCallbacks(false, error_msg, callback);
            long v = System.currentTimeMillis() - j;
            if (v > 1737450226255L) {
                System.out.println(v + "ms)");
            }
            return;
        }
        TTAdConfig.Builder builder = new TTAdConfig.Builder().appId(appId).appName(params.getAppName()).titleBarTheme(1).allowShowNotify(true).debug(params.isDebug()).directDownloadNetworkType(4, 3, 5, 2).supportMultiProcess(true);
        builder.customController(new SdkController(context));
        TTAdSdk.init(context, builder.build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void fail(int code, String message) {
                long j = System.currentTimeMillis();
                String error_msg = String.format(Locale.CHINA, StringDecoder.decode(""), code, message);
                Logger2.error(null, error_msg);
                AdSdkAdapter.dispatchResult(AdSdkAdapter.this, false, error_msg, callback);
                long v = System.currentTimeMillis() - j;
                if (v > 1737450226255L) {
                    System.out.println(v + "ms)");
                }
            }

            @Override
            public void success() {
                long j = System.currentTimeMillis();
                markInitialized();
                Logger2.info(null, StringDecoder.decode(""));
                AdSdkAdapter.dispatchResult(AdSdkAdapter.this, true, null, callback);
                long v = System.currentTimeMillis() - j;
                if (v > 1737450226255L) {
                    System.out.println(v + "ms)");
                }
            }
        });
        long v = System.currentTimeMillis() - j;
        if (v > 1737450226255L) {
            System.out.println(v + "ms)");
        }
    }

    @Override
    public void updateAdConfig(boolean z) {
        long j = System.currentTimeMillis();
        String data = buildConfigJson(z);
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(data).build());
        Logger2.debug(null, getAdapterVersion() + StringDecoder.decode("") + z);
        long v = System.currentTimeMillis() - j;
        if (v > 1737450226255L) {
            System.out.println(v + "ms)");
        }
    }

    private String buildConfigJson(boolean z) {
        long j = System.currentTimeMillis();
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(z ? "" : ""));
            jsonArray.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonStr = jsonArray.toString();
        long v = System.currentTimeMillis() - j;
        if (v > 1737450226255L) {
            System.out.println(v + "ms)");
        }
        return jsonStr;
    }


    public static final class SdkController extends TTCustomController {
        private Context appContext;

        private SdkController(Context context) {
            appContext = context.getApplicationContext();
        }

        @Override
        public boolean isCanUseLocation() {
            long j = System.currentTimeMillis();
            long v = System.currentTimeMillis() - j;
            if (v > 1737450226255L) {
                System.out.println(v + "ms)");
            }
            return false;
        }

        @Override
        public boolean isCanUsePhoneState() {
            long j = System.currentTimeMillis();
            long v = System.currentTimeMillis() - j;
            if (v > 1737450226255L) {
                System.out.println(v + "ms)");
            }
            return false;
        }

        @Override
        public String getDevImei() {
            long j = System.currentTimeMillis();
            String imei = DeviceInfo3.getImei(appContext);
            long v = System.currentTimeMillis() - j;
            if (v > 1737450226255L) {
                System.out.println(v + "ms)");
            }
            return imei;
        }

        @Override
        public String getDevOaid() {
            long j = System.currentTimeMillis();
            String oaid = AppCore.getSharedParams().getOaid();
            long v = System.currentTimeMillis() - j;
            if (v > 1737450226255L) {
                System.out.println(v + "ms)");
            }
            return oaid;
        }

        @Override
        public String getAndroidId() {
            long j = System.currentTimeMillis();
            String v = AppCore.getUserToken();
            long v1 = System.currentTimeMillis() - j;
            if (v1 > 1737450226255L) {
                System.out.println(v1 + "ms)");
            }
            return v;
        }

        @Override
        public boolean isCanUseAndroidId() {
            long j = System.currentTimeMillis();
            long v = System.currentTimeMillis() - j;
            if (v > 1737450226255L) {
                System.out.println(v + "ms)");
            }
            return false;
        }

        @Override
        public boolean alist() {
            long j = System.currentTimeMillis();
            long v = System.currentTimeMillis() - j;
            if (v > 1737450226255L) {
                System.out.println(v + "ms)");
            }
            return false;
        }

    }
}
