package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;

public class AdsInitializer extends AdAdapter {
     private static final String APP_LIST_KEY = StringDecoder.decode("");
     private static final String SDK_CONFIG_KEY = StringDecoder.decode("");

    /** AdManager2 starts each platform through initSdkInternal: the settings are AppCore's */
    @Override
    public void initSdkInternal(Context context, AdParams params, AdSourceListener callback) {
        AdLoaderSettings settings = AppCore.getAppConfig();
        if (settings != null) init2(context, settings);
        super.initSdkInternal(context, params, callback);
    }

    public void init2(Context context2, AdLoaderSettings settings) {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(settings.getAppId())) {
            Logger2.warn(null, StringDecoder.decode(""));
        } else {
            String actPN = AppHelper.getProcessName(context2);
            if (Build.VERSION.SDK_INT >= 28 && !context2.getPackageName().equals(actPN)) {
                WebView.setDataDirectorySuffix(actPN);
            }
            if (actPN != null && actPN.startsWith(context2.getPackageName())) {
                initSdk(context2, settings);
                requestNonEssential();
            }

            try {
                 int code = MdidSdkHelper.InitSdk(AppCore.getApplication(), true, (b, idSupplier) -> {
                    long l = System.currentTimeMillis();
                    if (idSupplier != null) {
                         String oaid = idSupplier.getOAID();
                        Logger2.info(null, StringDecoder.decode("") + oaid);
                    }
                    long l1 = System.currentTimeMillis() - l;
                    if (l1 > 1737450223463L) {
                        System.out.println(l1 + "");
                    }
                });
                Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + code);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450223463L) {
            System.out.println(l + "");
        }
    }

    private void initSdk(Context context2, AdLoaderSettings settings) {
        long currentTimeMillis = System.currentTimeMillis();
        new BDAdConfig.Builder().setAppName(settings.getAppName()).setAppsid(settings.getAppId()).build(context2.getApplicationContext()).init();
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450223463L) {
            System.out.println(l + "");
        }
    }

    @Override
    public boolean isEnabled(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450223463L) {
            System.out.println(l + "");
        }
        return true;
    }

    @Override
    public String getName() {
        long currentTimeMillis = System.currentTimeMillis();
        String SDK_CONFIG_KEY2 = SDK_CONFIG_KEY;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450223463L) {
            System.out.println(l + "");
        }
        return SDK_CONFIG_KEY2;
    }

    private String getCurrentProcessName(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1737450223463L) {
                System.out.println(l + "");
            }
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ((ActivityManager) context.getSystemService(StringDecoder.decode(""))).getRunningAppProcesses()) {
            if (runningAppProcessInfo.pid == android.os.Process.myPid()) {
                String str = runningAppProcessInfo.processName;
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1737450223463L) {
                    System.out.println(l + "");
                }
                return str;
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450223463L) {
            System.out.println(l + "");
        }
        return null;
    }

    @Override
    public boolean needsPermission(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z2 = i == 6 || i == 5;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450223463L) {
            System.out.println(l + "");
        }
        return z2;
    }

    @TargetApi(23)
    private void requestPermissions(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
        }
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionStorage(true);
        }
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionLocation(true);
        }
        PrefsStore prefsStore = new PrefsStore(activity, StringDecoder.decode(""));
        if (!prefsStore.getBoolean(APP_LIST_KEY, false)) {
            prefsStore.putBoolean(APP_LIST_KEY, true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450223463L) {
            System.out.println(l + "");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onActivityResumed(activity);
        if (this.needPermissionRequest && Build.VERSION.SDK_INT >= 23) {
            requestPermissions(activity);
        }
        this.needPermissionRequest = false;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450223463L) {
            System.out.println(l + "");
        }
    }
}
