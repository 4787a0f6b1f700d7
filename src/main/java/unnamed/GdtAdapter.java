package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class GdtAdapter extends AdAdapter {

    private final AtomicBoolean initializing = new AtomicBoolean(false);

    private final AtomicBoolean permissionsRequested = new AtomicBoolean(false);

    private String appId;

    private final Set<AdSourceListener> listeners = new HashSet<>();

    @TargetApi(23)
    private void requestRequiredPermissions(Activity activity) {
        long startTime = System.currentTimeMillis();
        List<String> permList = new ArrayList<>();
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            permList.add(StringDecoder.decode(""));
        }
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            permList.add(StringDecoder.decode(""));
        }
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            permList.add(StringDecoder.decode(""));
        }
        if(permList.size()>0){
            String[] permissions = new String[permList.size()];
            permList.toArray(permissions);
            activity.requestPermissions(permissions,1024);
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1737450222813L) {
            System.out.println(useTime + "ms)");
        }
    }

    @Override
    public String getSourceName() {
        long startTime = System.currentTimeMillis();
        String result=StringDecoder.decode("");
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1737450222813L) {
            System.out.println(useTime + "ms)");
        }
        return result;
    }

    public int getVersionCode() {
        long startTime = System.currentTimeMillis();
        int result=30921;
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1737450222813L) {
            System.out.println(useTime + "ms)");
        }
        return result;
    }

    public String getChannelName() {
        long startTime = System.currentTimeMillis();
        String result=StringDecoder.decode("");
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1737450222813L) {
            System.out.println(useTime + "ms)");
        }
        return result;
    }

    @Override
    public boolean supportsAdType(int type) {
        long startTime = System.currentTimeMillis();
        boolean result=type == 6;
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1737450222813L) {
            System.out.println(useTime + "ms)");
        }
        return result;
    }

    @Override
    public boolean supportsSplashType(int type) {
        long startTime = System.currentTimeMillis();
        boolean result=type == 6 || type == 12;
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1737450222813L) {
            System.out.println(useTime + "ms)");
        }
        return result;
    }


    @Override
    public void initAdSdk(Context context, AdParams adParams) {
        long startTime = System.currentTimeMillis();
        Logger.info(null, StringDecoder.decode(""));
        initSdkInternal(context, adParams, null);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1737450222812L) {
            System.out.println(useTime + "ms)");
        }
    }



    @Override
    public void initSdkInternal(Context context, AdParams adParams, AdSourceListener listener) {
        long startTime = System.currentTimeMillis();
        if (!initializing.compareAndSet(false, true)) {
            if (listener != null) {
                if (isReady()) {
                    listener.onResult(true, null);
                    Logger.info(null, StringDecoder.decode(""));
                    long useTime = System.currentTimeMillis() - startTime;
                    if (useTime > 1737450222812L) {
                        System.out.println(useTime + "ms)");
                    }
                    return;
                }
                synchronized (listeners) {
                    listeners.add(listener);
                }
                Logger.info(null, StringDecoder.decode(""));
            }
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1737450222812L) {
                System.out.println(useTime + "ms)");
            }
            return;
        }
        final String METADATA_KEY_APP_CODE = StringDecoder.decode("");
        appId=adParams.getAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> metaDatas=adParams.getStringList(METADATA_KEY_APP_CODE);
            if(metaDatas!=null&&metaDatas.size()>0){
                appId=metaDatas.get(0);
            }
        }
        if (TextUtils.isEmpty(appId)) {
            String detailMsg=StringDecoder.decode("");
            Logger.error(null, detailMsg);
            dispatchCallbacks(false, detailMsg, listener);
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1737450222812L) {
                System.out.println(useTime + "ms)");
            }
            return;
        }

        Map<String, Boolean> convInfo = new HashMap<>();
        convInfo.put(StringDecoder.decode(""), false);

        GlobalSetting.setConvOptimizeInfo(convInfo);

        Map<String, Boolean> privacyInfo = new HashMap<>();

        privacyInfo.put(StringDecoder.decode(""), false);

        privacyInfo.put(StringDecoder.decode(""), false);

        if(AppCore.isShowAd()) {

            privacyInfo.put(StringDecoder.decode(""), false);

            privacyInfo.put(StringDecoder.decode(""), false);

        }

        // 是否允许集成 SDK 读取 ReadPrivacyInfo 中的个人信息
        if(AppCore.isDebugLogOn()){
            Logger.debug(null, StringDecoder.decode("")+ privacyInfo.toString());
        }
        GlobalSetting.setAgreeReadPrivacyInfo(privacyInfo);

        // 是否允许集成 SDK 收集 APP 应用列表数据
        GlobalSetting.setEnableCollectAppInstallStatus(false);

        // 是否开启多进程模式
        MultiProcessFlag.setMultiProcess(true);

        GDTAdSdk.initWithoutStart(context, appId);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            private void dispatchFailure(String msg, AdSourceListener listener) {
                long startTime = System.currentTimeMillis();
                dispatchResult(GdtAdapter.this, false, msg, listener);
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1737450222812L) {
                    System.out.println(useTime + "ms)");
                }
            }

            private void dispatchSuccess(AdSourceListener listener) {
                long startTime = System.currentTimeMillis();
                markInitialized();
                dispatchResult(GdtAdapter.this, true, null, listener);
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1737450222812L) {
                    System.out.println(useTime + "ms)");
                }
            }

            @Override
            public void onStartFailed(Exception e) {
                long startTime = System.currentTimeMillis();
                final boolean isMainThread = Looper.getMainLooper() != null && Looper.getMainLooper().equals(Looper.myLooper());
                final String msg = getSourceName() + StringDecoder.decode("") + getAppId(GdtAdapter.this) + StringDecoder.decode("") + isMainThread;
                Logger.error(null, msg);
                Runnable r = () -> dispatchFailure(msg, listener);
                if (isMainThread) {
                    r.run();
                } else {
                    ThreadUtils.runOnMainThread(r);
                }
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1737450222812L) {
                    System.out.println(useTime + "ms)");
                }

            }

            @Override
            public void onStartSuccess() {
                long startTime = System.currentTimeMillis();

                final boolean isMainThread = Looper.getMainLooper() != null && Looper.getMainLooper().equals(Looper.myLooper());
                Logger.debug(null, getSourceName() + StringDecoder.decode("") + getAppId(GdtAdapter.this) + StringDecoder.decode("") + isMainThread);
                Runnable r = () -> dispatchSuccess(listener);
                if (isMainThread) {
                    r.run();
                } else {
                    ThreadUtils.runOnMainThread(r);
                }
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1737450222812L) {
                    System.out.println(useTime + "ms)");
                }
            }
        });
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1737450222812L) {
            System.out.println(useTime + "ms)");
        }
    }

    private void dispatchCallbacks(boolean success, String msg, AdSourceListener listener) {
        long startTime = System.currentTimeMillis();
        if (AppCore.isDebugLogOn()) {
            final boolean isMainThread = Looper.getMainLooper() != null && Looper.getMainLooper().equals(Looper.myLooper());
            Logger.debug(null, getSourceName() + StringDecoder.decode("") + appId + StringDecoder.decode("") + isMainThread);
        }
        initializing.set(false);
        if (success) markInitialized();
        if (listener != null) {
            listener.onResult(success, msg);
        }
        synchronized (listeners) {
            if (listeners.size() > 0) {
                for (AdSourceListener l : listeners) {
                    l.onResult(success, msg);
                }
                listeners.clear();
            }
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1737450222813L) {
            System.out.println(useTime + "ms)");
        }
    }

    public static void dispatchResult(GdtAdapter adapter, boolean success, String msg, AdSourceListener listener) {
        long startTime = System.currentTimeMillis();
        adapter.dispatchCallbacks(success, msg, listener);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1737450222813L) {
            System.out.println(useTime + "ms)");
        }
    }

    @Override
    public void updateAdConfig(boolean agreed) {
        long startTime = System.currentTimeMillis();
        com.qq.e.comm.managers.setting.GlobalSetting.setAgreePrivacyStrategy(agreed);
        Logger.verbose(null, getSourceName() + StringDecoder.decode("") + agreed);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1737450222813L) {
            System.out.println(useTime + "ms)");
        }
    }

    public String describe() {
        long startTime = System.currentTimeMillis();
        Logger.debug(null, getSourceName() + StringDecoder.decode("") + appId);
        String result=appId;
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1737450222813L) {
            System.out.println(useTime + "ms)");
        }
        return result;
    }

    public static String getAppId(GdtAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result=adapter.appId;
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1737450222813L) {
            System.out.println(useTime + "ms)");
        }
        return result;
    }

    @Override
    public void onActivityResumed(Activity context) {
        long startTime = System.currentTimeMillis();
        super.onActivityResumed(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissionsRequested.compareAndSet(false, true)) {
            requestRequiredPermissions(context);
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1737450222813L) {
            System.out.println(useTime + "ms)");
        }
    }
}
