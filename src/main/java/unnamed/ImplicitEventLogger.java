package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.blankj.utilcode.util.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报管理器：维护公共参数与本地缓存，在暂缓上报期间先把事件排入队列。
 */
class ImplicitEventLogger {

    private static final String TAG = StringDecoder.decode("");

    /** 事件类型 */
    public interface EventTypes {
        String TYPE_EVENT = StringDecoder.decode("");
        String TYPE_IMMEDIATE = StringDecoder.decode("");
        String TYPE_UPLOAD = StringDecoder.decode("");
    }

    private final EventCache cache;
    private final EventTracker tracker;
    private String androidId = null;
    private Map<String, Object> baseParams;
    private SimpleDateFormat dateFormat;
    private List<PendingEvent> pendingEvents;

    public static class SingletonHolder {
        private static final ImplicitEventLogger INSTANCE = new ImplicitEventLogger();

        private SingletonHolder() {}

        public static ImplicitEventLogger getInstance() {
            long StartTimeLog = System.currentTimeMillis();
            try {
                return INSTANCE;
            } finally {
                long duration = System.currentTimeMillis() - StartTimeLog;
                if (duration > 1737450220363L) {
                    System.out.println(duration + "ms)");
                }
            }
        }
    }

    /** 待发送事件封装 */
    public class PendingEvent {
        public String eventType;
        public String eventName;
        public JSONObject data;

        public PendingEvent(String eventType, String eventName, JSONObject data) {
            this.eventType = eventType;
            this.eventName = eventName;
            this.data = data;
        }
    }

    /** 添加待发送事件 */
    private void addPendingEvent(String eventType, String eventName, JSONObject data) {
        long StartTimeLog = System.currentTimeMillis();
        try {
            if (pendingEvents == null) {
                pendingEvents = new ArrayList<>();
            }
            synchronized (pendingEvents) {
                pendingEvents.add(new PendingEvent(eventType, eventName, data));
            }
        } finally {
            long duration = System.currentTimeMillis() - StartTimeLog;
            if (duration > 1737450220364L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    /** 判断是否为同一天 */
    private boolean isSameDate(long timestamp) {
        long StartTimeLog = System.currentTimeMillis();
        try {
            String trackingDate = tracker.getTrackingDate();
            if (TextUtils.isEmpty(trackingDate)) {
                return true;
            }

            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
            }
            return trackingDate.equals(dateFormat.format(timestamp));
        } finally {
            long duration = System.currentTimeMillis() - StartTimeLog;
            if (duration > 1737450220364L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    /** 获取单例实例 */
    public static ImplicitEventLogger getInstance() {
        long StartTimeLog = System.currentTimeMillis();
        try {
            return SingletonHolder.getInstance();
        } finally {
            long duration = System.currentTimeMillis() - StartTimeLog;
            if (duration > 1737450220364L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    private ImplicitEventLogger() {
        if (PrivacyManager.getInstance().isAccepted()) {
            androidId = DeviceInfo3.getAndroidId(AppTool.getApplication());
            baseParams = buildBaseParams();
        }
        this.cache = new EventCache();
        this.tracker = new EventTracker();
    }

    /** 派发事件 */
    private void dispatch(String eventType, String eventName, JSONObject data) {
        long StartTimeLog = System.currentTimeMillis();
        try {
            report(eventType, eventName, data, null, null);
        } finally {
            long duration = System.currentTimeMillis() - StartTimeLog;
            if (duration > 1737450220364L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    /** 构建基础参数 */
    private Map<String, Object> buildBaseParams() {
        long StartTimeLog = System.currentTimeMillis();
        try {
            Map<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            try {
                AnalyticsService analyticsService = ServiceLocator.get(AnalyticsService.class);
                params.put(StringDecoder.decode(""), analyticsService.getAppId());
                params.put(StringDecoder.decode(""), analyticsService.getSDKVersionCode());
                params.put(StringDecoder.decode(""), analyticsService.getSDKVersionCode());
            } catch (Exception e) {
                // 忽略
            }
            params.put(StringDecoder.decode(""), Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), DeviceUtil.getDeviceId()); // 设备 ID

            if (TextUtils.isEmpty(Build.MODEL)) {
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                params.put(StringDecoder.decode(""), Build.MODEL.trim()); // 设备型号
            }

            // 应用版本名称
            try {
                PackageInfo pi = AppTool.getApplication().getPackageManager()
                        .getPackageInfo(AppTool.getApplication().getPackageName(), 0);
                params.put(StringDecoder.decode(""), pi.versionName);
            } catch (Exception e) {
                Logger2.warn(TAG, StringDecoder.decode(""));
                Logger2.error(TAG, e);
            }

            // 设备宽高
            DisplayMetrics dm = AppTool.getApplication().getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            try {
                WindowManager windowManager = (WindowManager) AppTool.getApplication().getSystemService(StringDecoder.decode(""));
                Display display = windowManager.getDefaultDisplay();
                int rotation = display.getRotation();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    Point point = new Point();
                    display.getRealSize(point);
                    width = point.x;
                    height = point.y;
                }
                params.put(StringDecoder.decode(""), DeviceUtil.getDisplayWidth(rotation, width, height));
                params.put(StringDecoder.decode(""), DeviceUtil.getDisplayHeight(rotation, width, height));
            } catch (Exception e) {
                params.put(StringDecoder.decode(""), width);
                params.put(StringDecoder.decode(""), height);
            }

            if (!TextUtils.isEmpty(androidId)) {
                params.put(StringDecoder.decode(""), androidId);
            }

            return Collections.unmodifiableMap(params);
        } finally {
            long duration = System.currentTimeMillis() - StartTimeLog;
            if (duration > 1737450220364L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    /** 核心上报方法 */
    private void report(String eventType, String eventName, JSONObject data,
                        ActionHolder.ResponseListener<JSONObject> acceptListener,
                        ActionHolder.ErrorListener errorListener) {
        long StartTimeLog = System.currentTimeMillis();

        try {
            if (!PrivacyManager.getInstance().isAccepted()) {
                addPendingEvent(eventType, eventName, data);
                return;
            }
            if (baseParams == null) flush(false);
            try {
                if (EventTypes.TYPE_EVENT.equals(eventType)) {
                    JSONObject requestParams = new JSONObject(baseParams);
                    synchronized (cache) {
                        DeviceUtil.mergeJson(cache.load(), requestParams);
                    }
                    DeviceUtil.mergeJson(data, requestParams);

                    // 网络类型
                    String currentNetwork = DeviceInfo3.getNetworkType(AppTool.getApplication());

                    requestParams.put(StringDecoder.decode(""), currentNetwork.equals(StringDecoder.decode("")));
                    requestParams.put(StringDecoder.decode(""), currentNetwork);
                    requestParams.put(StringDecoder.decode(""), isSameDate(System.currentTimeMillis()));

                    if (requestParams.has(StringDecoder.decode("")) &&
                            baseParams.containsKey(StringDecoder.decode(""))) {
                        requestParams.put(StringDecoder.decode(""), baseParams.get(StringDecoder.decode("")));
                    }

                    if (AppTool.isDebugLogOn()) {
                        JSONObject j = new JSONObject();
                        j.put(eventName, requestParams);
                        Logger2.debug(
                                StringDecoder.decode(""),
                                JsonUtils.formatJson(j.toString())
                        );
                    }

                    StatsReporter3.getInstance(AppTool.getApplication()).dispatchEvent(eventName, requestParams);
                } else {
                    JSONObject requestParams = new JSONObject();
                    DeviceUtil.mergeJson(data, requestParams);

                    if (EventTypes.TYPE_IMMEDIATE.equals(eventType)) {
                        new EventUploader(AppTool.getApplication()).postJson(requestParams, acceptListener, errorListener);
                    } else if (EventTypes.TYPE_UPLOAD.equals(eventType)) {
                        new EventUploader(AppTool.getApplication()).postFlagged(requestParams, acceptListener, errorListener);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
            long duration = System.currentTimeMillis() - StartTimeLog;
            if (duration > 1737450220364L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    /** 上报数据并回调结果 */
    public void reportInit(JSONObject data,
                           ActionHolder.ResponseListener<JSONObject> acceptListener,
                           ActionHolder.ErrorListener errorListener) {
        long StartTimeLog = System.currentTimeMillis();
        try {
            report(EventTypes.TYPE_UPLOAD, null, data, acceptListener, errorListener);
        } finally {
            long duration = System.currentTimeMillis() - StartTimeLog;
            if (duration > 1737450220364L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    /** 上报事件 */
    public void reportEvent(String eventName, JSONObject data) {
        long StartTimeLog = System.currentTimeMillis();
        try {
            dispatch(EventTypes.TYPE_EVENT, eventName, data);
        } finally {
            long duration = System.currentTimeMillis() - StartTimeLog;
            if (duration > 1737450220364L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    /** 刷新公共参数并上报队列中的全部事件 */
    public void flush(boolean isbackge) {
        long StartTimeLog = System.currentTimeMillis();
        try {
            if (isbackge) {
                return;
            }
            androidId = DeviceInfo3.getAndroidId(AppTool.getApplication());
            baseParams = buildBaseParams();
            List<PendingEvent> events = pendingEvents;
            if (events == null) return;
            synchronized (events) {
                for (PendingEvent event : events) {
                    dispatch(event.eventType, event.eventName, event.data);
                }
                events.clear();
            }
        } finally {
            long duration = System.currentTimeMillis() - StartTimeLog;
            if (duration > 1737450220364L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    /** 把字段合并进缓存 */
    public void saveEvent(JSONObject data) {
        long StartTimeLog = System.currentTimeMillis();
        try {
            if (data == null) return;
            synchronized (cache) {
                JSONObject originData = cache.load();
                DeviceUtil.copyFields(data, originData);
                cache.save(originData);
            }
        } finally {
            long duration = System.currentTimeMillis() - StartTimeLog;
            if (duration > 1737450220364L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    /** 上报数据 */
    public void reportImmediate(JSONObject data) {
        long StartTimeLog = System.currentTimeMillis();
        try {
            dispatch(EventTypes.TYPE_IMMEDIATE, null, data);
        } finally {
            long duration = System.currentTimeMillis() - StartTimeLog;
            if (duration > 1737450220364L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    /** 清空缓存 */
    public void clear() {
        long StartTimeLog = System.currentTimeMillis();
        try {
            synchronized (cache) {
                cache.save(new JSONObject());
            }
        } finally {
            long duration = System.currentTimeMillis() - StartTimeLog;
            if (duration > 1737450220364L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    /** 移除缓存字段 */
    public void removeField(String field) {
        long StartTimeLog = System.currentTimeMillis();
        try {
            synchronized (cache) {
                JSONObject jsonObject = cache.load();
                jsonObject.remove(field);
                cache.save(jsonObject);
            }
        } finally {
            long duration = System.currentTimeMillis() - StartTimeLog;
            if (duration > 1737450220364L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    /** 加载缓存 */
    public JSONObject loadEvents() {
        long StartTimeLog = System.currentTimeMillis();
        try {
            synchronized (cache) {
                return cache.load();
            }
        } finally {
            long duration = System.currentTimeMillis() - StartTimeLog;
            if (duration > 1737450220364L) {
                System.out.println(duration + "ms)");
            }
        }
    }

    /** 上报不带数据的事件 */
    public void reportWithTag(String eventName) {
        long StartTimeLog = System.currentTimeMillis();
        try {
            dispatch(EventTypes.TYPE_EVENT, eventName, new JSONObject());
        } finally {
            long duration = System.currentTimeMillis() - StartTimeLog;
            if (duration > 1737450220364L) {
                System.out.println(duration + "ms)");
            }
        }
    }
}
