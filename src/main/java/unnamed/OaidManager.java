package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OAID 请求实现类
 */
public class OaidManager {

    private static volatile OaidManager instance;

    private PrefsStore prefs;

    private String oaid;

    private boolean restricted; //是否受限

    private boolean reported; //是否已上报

    private boolean requested = false;

    public static long requestStartTime = -1; //请求 oaid 开始的时间

    public OaidManager(Context context) {
        prefs = new PrefsStore(context, StringDecoder.decode(""));
        oaid = prefs.getString(StringDecoder.decode(""));
        reported = prefs.getBoolean(StringDecoder.decode(""), false);
        restricted = prefs.getBoolean(StringDecoder.decode(""), false);
    }


    /**
     * 是否跳过远程请求
     */
        private boolean isBlocked() {
        boolean blocked = false;
        return blocked;
    }

    /**
     * 初始化实例
     */
    public static OaidManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidManager.class) {
                if (instance == null) {
                    instance = new OaidManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取 oaid
     * @param runnable 请求成功后的回调
     */
    public void requestOaid(Context context, Runnable runnable) {
        if(!TextUtils.isEmpty(oaid)) {
            Logger2.d(StringDecoder.decode(""), StringDecoder.decode("") + oaid);
            saveOaid(oaid, runnable);
            loadOnce(context);
            return;
        }

        if(restricted) {
            Logger2.d(StringDecoder.decode(""), StringDecoder.decode(""));
            SplashAdManager.getInstance().onLifecycleEvent(4);
            loadOnce(context);
            return;
        }

        //请求中则返回
        if(requestStartTime != -1) {
            return;
        }

        requestStartTime = SystemClock.elapsedRealtime();
        fetchOaid(context, false, runnable);
    }

    /**
     * 单次 oaid 请求
     */
        private void loadOnce(Context context) {
        if(requested) {
            return;
        }

        requested = true;
        fetchOaid(context, true, null);
    }

    /**
     * oaid 请求实现
     * @param isOnce 是否一次请求
     * @param runnable 结果回调
     */
        private void fetchOaid(Context context, boolean isOnce, Runnable runnable) {

        AdLoaderSettings config = AppCore.getAppConfig();

        if(isBlocked() || config == null || TextUtils.isEmpty(config.getRequestUrl())) {

            String manufacturer = Build.MANUFACTURER;
            if(manufacturer == null) {
                manufacturer = StringDecoder.decode("");
            } else {
                manufacturer = manufacturer.trim();
            }

            if(StringDecoder.decode("").equalsIgnoreCase(manufacturer) ||
                    StringDecoder.decode("").equalsIgnoreCase(manufacturer)) {
                if(!isOnce) {
                    reportResult(context, 1008611, "");
                    SplashAdManager.getInstance().onLifecycleEvent(4);
                }
                return;
            }

            new MiitHelper(new MiitHelper.ErrorCallback() {
                @Override
                public void onSuccess(@NonNull String id) {
                    if(isOnce) {
                        AppCore.setCacheValue(id);
                        oaid = id;
                        prefs.putString(StringDecoder.decode(""), id);
                    } else {
                        reportResult(context, 200, id);
                        saveOaid(id, runnable);
                    }
                }

                @Override
                public void onError(int i) {
                    if(!isOnce) {
                        reportResult(context, i, "");
                        SplashAdManager.getInstance().onLifecycleEvent(4);
                    }
                }
            }).request(context);
        }
        else{
            new RemoteOaidFetcher(new RemoteOaidFetcher.Callback() {
                @Override
                public void onSuccess(@NonNull String id) {
                    if(isOnce) {
                        AppCore.setCacheValue(id);
                        oaid = id;
                        prefs.putString(StringDecoder.decode(""), id);
                    } else {
                        reportResult(context, 200, id);
                        saveOaid(id, runnable);
                    }
                }

                @Override
                public void onError(int i) {
                    if(!isOnce) {
                        reportResult(context, i, "");
                        SplashAdManager.getInstance().onLifecycleEvent(4);
                    }
                }
            }).start(context, config.getRequestUrl());
        }
    }

    /**
     * 处理结果
     */
        private void saveOaid(String oaid, Runnable runnable) {
        AppCore.setCacheValue(oaid);
        if(runnable != null) {
            runnable.run();
        }
        prefs.putString(StringDecoder.decode(""), oaid);
        SplashAdManager.getInstance().onLifecycleEvent(3);
    }

    /**
     * 请求上报
     * @param id oaid
     */
        private void reportResult(Context context, int code, String id) {
        long time = SystemClock.elapsedRealtime() - requestStartTime;
        Logger2.d(StringDecoder.decode(""), StringDecoder.decode("") + time + StringDecoder.decode("") + code + StringDecoder.decode("") + id);
        requestStartTime = -1;

        if(reported) {
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), time);
            json.put(StringDecoder.decode(""), code == 200);
            if(code != 200) {
                String message = StringDecoder.decode("");
                switch (code) {
                    case 1008611:
                        message = StringDecoder.decode("");
                        break;
                    case 1008612:
                        message = StringDecoder.decode("");
                        break;
                    case 1008613:
                        message = StringDecoder.decode("");
                        break;
                    case 1008615:
                        message = StringDecoder.decode("");
                        break;
                    case 500:
                        message = StringDecoder.decode("");
                        break;
                    default:
                        break;
                }
                json.put(StringDecoder.decode(""), message);
            } else {
                json.put(StringDecoder.decode(""), id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ImplicitEventLogger.getInstance().reportEvent(StringDecoder.decode(""), json);

        prefs.putBoolean(StringDecoder.decode(""), true);
        reported = true;

        if(code == 500 && DeviceInfo3.isNetworkConnected(context) ) {
            restricted = true;
            prefs.putBoolean(StringDecoder.decode(""), true);
        }
    }
}
