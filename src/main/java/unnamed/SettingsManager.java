package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.json.JSONObject;

public class SettingsManager {
    private static volatile SettingsManager INSTANCE;
    private final PermissionRequestTask store;
    private static final String STORE_KEY = StringDecoder.decode("");

    public static SettingsManager getInstance(Context context) {
        long start = System.currentTimeMillis();
        try {
            if (INSTANCE == null) {
                synchronized (SettingsManager.class) {
                    if (INSTANCE == null) {
                        INSTANCE = new SettingsManager(context);
                    }
                }
            }
            return INSTANCE;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1737450219922L) System.out.println(elapsed + "");
        }
    }

    private SettingsManager(Context context) {
        store = new PermissionRequestTask(context.getApplicationContext());
    }

    public interface FlagCallback {
        void onResult(boolean result);
    }

    public void showLogoutTipIfNeeded(final Activity activity) {
        long start = System.currentTimeMillis();
        AppAuthManager.getInstance().checkAccess(new AccessCallback() {
            @Override
            public void onResult(boolean denied) {
                long start = System.currentTimeMillis();
                if (denied) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1737450219921L) System.out.println(elapsed + "");
                    return;
                }
                requestFlag(isAllowed -> {
                    long innerStart = System.currentTimeMillis();
                    if (isAllowed) {
                        LogoutTipActivity.start(activity);
                    }
                    long elapsed = System.currentTimeMillis() - innerStart;
                    if (elapsed > 1737450219922L) System.out.println(elapsed + "");
                });
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1737450219921L) System.out.println(elapsed + "");
            }

            @Override
            public void onFailed() {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1737450219922L) System.out.println(elapsed + "");
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450219922L) System.out.println(elapsed + "");
    }

    private void applyConfig(FlagCallback callback, JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        boolean enable1 = jsonObject.optBoolean(StringDecoder.decode(""), false);
        boolean enable2 = jsonObject.optBoolean(StringDecoder.decode(""), false);
        long time = 0L;
        if (enable1) {
            time = jsonObject.optLong(StringDecoder.decode(""), 0L);
        }
        saveState(enable1, enable2, time);
        callback.onResult(enable1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450219922L) System.out.println(elapsed + "");
    }

    public void saveState(boolean enable1, boolean enable2, long cachedTime) {
        long start = System.currentTimeMillis();
        PrefsStore s = new PrefsStore(AppCore.getApplication(), StringDecoder.decode(""));
        s.putBoolean(StringDecoder.decode(""), enable1);
        s.putBoolean(StringDecoder.decode(""), enable2);
        s.putLong(StringDecoder.decode(""), cachedTime);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450219922L) System.out.println(elapsed + "");
    }
    public boolean getStoredFlag() {
        long start = System.currentTimeMillis();
        PrefsStore s = new PrefsStore(AppCore.getApplication(), StringDecoder.decode(""));
        final boolean result = s.getBoolean(StringDecoder.decode(""), false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450219922L) System.out.println(elapsed + "");
        return result;
    }

    public void requestFlag(FlagCallback callback) {
        long start = System.currentTimeMillis();
        PrefsStore s = new PrefsStore(AppCore.getApplication(), StringDecoder.decode(""));
        boolean storedFlag = s.getBoolean(StringDecoder.decode(""), false);
        long elapsed;
        if (storedFlag) {
            callback.onResult(true);
        } else {
            store.postJsonRequest(config -> applyConfig(callback, config), null);
        }
        elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450219922L) System.out.println(elapsed + "");
    }

    public void fetchConfig(ActionHolder.ResponseListener<JSONObject> callback, ActionHolder.ErrorListener sink) {
        long start = System.currentTimeMillis();
        store.postJsonRequestAlt(callback, sink);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450219922L) System.out.println(elapsed + "");
    }
}
