package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.blankj.utilcode.util.NetworkUtils;

import cn.shuzilm.core.Main;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.CRC32;

import org.json.JSONObject;

public class AsyncExecutor {
    private int retryCount;
    private Context context;
    private AtomicBoolean ready = new AtomicBoolean(false);
    private volatile String deviceId;
    private List<Runnable> pendingRunnables;
    private List<ResultCallback3<String>> pendingCallbacks;
    private String pendingDeviceId;

    private static volatile AsyncExecutor instance;

    public AsyncExecutor() {
        this.retryCount = 0;
        this.deviceId = null;
        pendingRunnables = new CopyOnWriteArrayList<>();
        pendingCallbacks = new CopyOnWriteArrayList<>();
    }

    public static AsyncExecutor getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (AsyncExecutor.class) {
                    if (instance == null) {
                        instance = new AsyncExecutor();
                    }
                }
            }
            return instance;
        } finally {
            long endTime = System.currentTimeMillis();
            long perf = endTime - startTime;
            if (perf > 1737450220360L) {
                System.out.println(perf + "");
            }
        }
    }

    public void init(Application application, AdLoaderSettings params) {
        long startTime = System.currentTimeMillis();
        try {
            String key = params.getSdkKey();
            if (TextUtils.isEmpty(key)) {
                ResultListener listener = params.getListener();
                if (listener != null) {
                    listener.onResult(false);
                }
                Logger2.logError(null, StringDecoder.decode(""));
                return;
            }
            this.context = application;
            PrefsStore sp = new PrefsStore(application, StringDecoder.decode(""));
            String sid = sp.getString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(sid)) {
                AppCore.setSharedKey(sid);
            }

            Main.init(application, key);
            Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
            Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
            Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
            fetchQueryId();
        } finally {
            long endTime = System.currentTimeMillis();
            long perf = endTime - startTime;
            if (perf > 1737450220360L) {
                System.out.println(perf + "");
            }
        }
    }

    private void fetchQueryId() {
        long startTime = System.currentTimeMillis();
        try {
            long st = SystemClock.elapsedRealtime();
            Main.getQueryID(context, AppCore.getAppKey(),
                    buildQueryToken(), 1, output -> {
                        onQueryIdResult(st, output);
                    });
        } finally {
            long endTime = System.currentTimeMillis();
            long perf = endTime - startTime;
            if (perf > 1737450220360L) {
                System.out.println(perf + "");
            }
        }
    }

    private void onQueryIdResult(long st, String output) {
        long startTime = System.currentTimeMillis();
        try {
            // An ID made only of zeros counts as a failed query.
            boolean success = !TextUtils.isEmpty(output) && hasNonZeroChar(output);
            Logger2.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + output);
            if (!success) {
                String errMsg = StringDecoder.decode("");
                Logger2.logWarn(StringDecoder.decode(""), errMsg);
                if (AppCore.isDebugLogOn() && NetworkUtils.isConnected()) {
                    ToastUtil.show(context, errMsg, true);
                }
                // Retry the query once before reporting the failure.
                retryCount++;
                if (retryCount <= 1) {
                    fetchQueryId();
                    return;
                }
            } else {
                Logger2.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                saveDeviceId(output);
            }
            long dt = SystemClock.elapsedRealtime() - st;
            Logger2.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + dt + StringDecoder.decode(""));
            StatsReporter.report(StringDecoder.decode(""), AppCore.getSharedParams().getSharedKey(), dt);
            ready.set(true);
            ResultListener listener = AppCore.getAppConfig().getListener();
            if (listener != null) {
                listener.onResult(success);
            }
            MainThreadRunner.post(this::runPendingRunnables);
            AdLogReporter.logSdkState(success);
            fetchDeviceLabel();
        } finally {
            long endTime = System.currentTimeMillis();
            long perf = endTime - startTime;
            if (perf > 1737450220361L) {
                System.out.println(perf + "");
            }
        }
    }

    private boolean hasNonZeroChar(String output) {
        for (char ch : output.trim().toCharArray()) {
            if (ch != '0') {
                return true;
            }
        }
        return false;
    }

    private void fetchDeviceLabel() {
        long startTime = System.currentTimeMillis();
        try {
            long st = SystemClock.elapsedRealtime();
            Main.getDeviceLabel(1, deviceId -> storeDeviceLabel(st, deviceId));
        } finally {
            long endTime = System.currentTimeMillis();
            long perf = endTime - startTime;
            if (perf > 1737450220360L) {
                System.out.println(perf + "");
            }
        }
    }

    private void storeDeviceLabel(long st, String deviceId) {
        long startTime = System.currentTimeMillis();
        try {
            this.deviceId = deviceId;
            long dt = SystemClock.elapsedRealtime() - st;
            boolean valid = !isInvalidId(deviceId);
            Logger2.logDebug(StringDecoder.decode(""),
                    StringDecoder.decode("") + StringDecoder.decode(valid ? "" : "") + StringDecoder.decode("") + deviceId + StringDecoder.decode("") + dt + StringDecoder.decode(""));
            StatsReporter.report(StringDecoder.decode(""),
                    deviceId, dt);
            MainThreadRunner.post(() -> notifyCallbacks(deviceId));
        } finally {
            long endTime = System.currentTimeMillis();
            long perf = endTime - startTime;
            if (perf > 1737450220361L) {
                System.out.println(perf + "");
            }
        }
    }

    private String buildQueryToken() {
        long startTime = System.currentTimeMillis();
        try {
            String secret = AppCore.getAppKey() + AppCore.getUserToken();
            CRC32 crc32 = new CRC32();
            crc32.update(secret.getBytes());
            return String.format(StringDecoder.decode(""), crc32.getValue()).toLowerCase() + secret + StringDecoder.decode("");
        } catch (Exception e) {
            return null;
        } finally {
            long endTime = System.currentTimeMillis();
            long perf = endTime - startTime;
            if (perf > 1737450220360L) {
                System.out.println(perf + "");
            }
        }
    }

    private void saveDeviceId(String deviceId) {
        long startTime = System.currentTimeMillis();
        try {
            if (!deviceId.equals(AppCore.getSharedParams().getSharedKey())) {
                AppCore.setSharedKey(deviceId);
                if (ServiceLocator.get(UserService.class).getUserInfo() == null) {
                    this.pendingDeviceId = deviceId;
                    Logger2.logError(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                } else {
                    uploadDeviceId(deviceId);
                }
            } else {
                Logger2.logError(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
        } finally {
            long endTime = System.currentTimeMillis();
            long perf = endTime - startTime;
            if (perf > 1737450220361L) {
                System.out.println(perf + "");
            }
        }
    }

    private void uploadDeviceId(String deviceId) {
        long startTime = System.currentTimeMillis();
        try {
            ServiceLocator.get(UserService.class).uploadDeviceId(deviceId, response -> {
                onUploadSuccess(deviceId, (JSONObject) response);
            }, error -> {
                long startTime1 = System.currentTimeMillis();
                try {
                    Logger2.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + error.networkResponse);
                } finally {
                    long endTime = System.currentTimeMillis();
                    long perf = endTime - startTime1;
                    if (perf > 1737450220361L) {
                        System.out.println(perf + "");
                    }
                }
            });
        } finally {
            long endTime = System.currentTimeMillis();
            long perf = endTime - startTime;
            if (perf > 1737450220361L) {
                System.out.println(perf + "");
            }
        }
    }

    private void onUploadSuccess(String sid, JSONObject response) {
        long startTime = System.currentTimeMillis();
        try {
            new PrefsStore(context, StringDecoder.decode("")).putString(StringDecoder.decode(""), sid);
            Logger2.logInfo(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        } finally {
            long endTime = System.currentTimeMillis();
            long perf = endTime - startTime;
            if (perf > 1737450220361L) {
                System.out.println(perf + "");
            }
        }
    }

    public void postWhenReady(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        try {
            if (ready.get()) {
                if (runnable != null) {
                    MainThreadRunner.post(runnable);
                }
            } else {
                pendingRunnables.add(runnable);
            }
        } finally {
            long endTime = System.currentTimeMillis();
            long perf = endTime - startTime;
            if (perf > 1737450220361L) {
                System.out.println(perf + "");
            }
        }
    }

    private void runPendingRunnables() {
        long startTime = System.currentTimeMillis();
        try {
            if (pendingRunnables.size() > 0) {
                for (Runnable runnable : pendingRunnables) {
                    runnable.run();
                }
                pendingRunnables.clear();
            }
        } finally {
            long endTime = System.currentTimeMillis();
            long perf = endTime - startTime;
            if (perf > 1737450220361L) {
                System.out.println(perf + "");
            }
        }
    }

    public void requestDeviceId(ResultCallback3<String> callback) {
        long startTime = System.currentTimeMillis();
        try {
            if (deviceId != null) {
                if (callback != null) {
                    MainThreadRunner.post(() -> dispatchCallback(callback));
                }
            } else {
                pendingCallbacks.add(callback);
            }
        } finally {
            long endTime = System.currentTimeMillis();
            long perf = endTime - startTime;
            if (perf > 1737450220361L) {
                System.out.println(perf + "");
            }
        }
    }

    private void dispatchCallback(ResultCallback3<String> callback) {
        long startTime = System.currentTimeMillis();
        try {
            callback.onSuccess(deviceId);
        } finally {
            long endTime = System.currentTimeMillis();
            long perf = endTime - startTime;
            if (perf > 1737450220361L) {
                System.out.println(perf + "");
            }
        }
    }

    private void notifyCallbacks(String deviceId) {
        long startTime = System.currentTimeMillis();
        try {
            if (pendingCallbacks.size() > 0) {
                for (ResultCallback3<String> callback : pendingCallbacks) {
                    callback.onSuccess(deviceId);
                }
                pendingCallbacks.clear();
            }
        } finally {
            long endTime = System.currentTimeMillis();
            long perf = endTime - startTime;
            if (perf > 1737450220361L) {
                System.out.println(perf + "");
            }
        }
    }

    private boolean isInvalidId(String deviceId) {
        long startTime = System.currentTimeMillis();
        try {
            return TextUtils.isEmpty(deviceId) ? true : StringDecoder.decode("").equals(deviceId);
        } finally {
            long endTime = System.currentTimeMillis();
            long perf = endTime - startTime;
            if (perf > 1737450220360L) {
                System.out.println(perf + "");
            }
        }
    }

    public void flushPendingUpload() {
        long startTime = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(pendingDeviceId)) {
                uploadDeviceId(pendingDeviceId);
                pendingDeviceId = null;
            }
        } finally {
            long endTime = System.currentTimeMillis();
            long perf = endTime - startTime;
            if (perf > 1737450220361L) {
                System.out.println(perf + "");
            }
        }
    }

}
