package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.statistics.cache.StatCacheManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件统计上报管理器（单例）
 */
public class StatsReporter3 {

    private static StatsReporter3 instance;

    private EventStore eventStore;

    // 待上报事件缓存
    private List<PendingEvent> pendingEvents;

    // 待上报值，下次登录事件时带上
    private static volatile String pendingUserId;

    public class PendingEvent {
        public String eventName;
        public JSONObject eventData;

        public PendingEvent(String name, JSONObject data) {
            this.eventName = name;
            this.eventData = data;
        }
    }

    private Context context;

    private StatsReporter3(Context context) {
        this.context = context.getApplicationContext();
        this.eventStore = new EventStore(this.context);
    }

    /*
     * 把两个参数写入根对象下的子对象中，解析失败时返回原串
     */
    public static String appendExtras(String original, String primaryValue, String secondaryValue) {
        try {
            JSONObject root = new JSONObject(original);
            JSONObject content = root.optJSONObject(StringDecoder.decode(""));
            if (content == null) {
                content = new JSONObject();
                root.put(StringDecoder.decode(""), content);
            }

            content.put(StringDecoder.decode(""), primaryValue);
            content.put(StringDecoder.decode(""), secondaryValue);


            return root.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return original;
        }
    }

    private boolean isSameDay(long timestampMillis) {
        // 转换为Calendar对象便于比较
        Calendar clickCal = Calendar.getInstance();
        clickCal.setTimeInMillis(timestampMillis);

        Calendar currentCal = Calendar.getInstance();
        // 只比较一年中的第几天
        boolean isSameYearAndDay = clickCal.get(Calendar.DAY_OF_YEAR) == currentCal.get(Calendar.DAY_OF_YEAR);
        return isSameYearAndDay;
    }

    public static StatsReporter3 getInstance(Context context) {
        if (instance == null) {
            synchronized (StatsReporter3.class) {
                if (instance == null) {
                    instance = new StatsReporter3(context);
                }
            }
        }
        return instance;
    }

    public static void setPendingUserId(String userId) {
        pendingUserId = userId;
    }

    private UROIAdEnum.ADN parseAdn(String adnName) {
        if (StringDecoder.decode("").equals(adnName))
            return UROIAdEnum.ADN.bytedance_pangle;
        if (StringDecoder.decode("").equals(adnName))
            return UROIAdEnum.ADN.gdt;
        if (StringDecoder.decode("").equals(adnName))
            return UROIAdEnum.ADN.baidu;
        return UROIAdEnum.ADN.other;
    }

    private void addPendingEvent(String eventName, JSONObject eventData) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(eventName, eventData));
    }

    public void reportSimpleEvent(String eventName) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), eventName);
            dispatchEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportAdStatus(int adType, String adn, String adPosition, String extras, String extraInfo) {
        EventReporter.getInstance(context).fetchWithCallbacks(adType, adn, adPosition, extras, extraInfo);
    }

    public void reportNameValue(String eventName, String value) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), eventName);
            data.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(StringDecoder.decode(""), data);
    }

    public void reportAdClick(AdInfo2 adInfo, String eventType, String adPosition, int adType, @Nullable Map<String, Object> additionalInfo) {
        EventReporter.getInstance(context).reportAdEvent(adInfo, eventType, adPosition, adType, additionalInfo);
    }

    public void reportAdDetail(int adType, AdInfo2 adInfo, String adPosition, String extras, long code, Map<String, Object> additionalInfo) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), adType);
            data.put(StringDecoder.decode(""), adInfo.getAdId());
            data.put(StringDecoder.decode(""), adPosition);
            data.put(StringDecoder.decode(""), extras);
            String cityCode = null;
            UserInfo info = ServiceLocator.get(UserService.class).getUserInfo();
            if (info != null) {
                cityCode = info.getCurrentCity();
            }
            data.put(StringDecoder.decode(""), cityCode);
            if (code > 0) {
                data.put(StringDecoder.decode(""), code);
            }
            if (additionalInfo != null) {
                for (Map.Entry<String, Object> entry : additionalInfo.entrySet()) {
                    data.put(entry.getKey(), entry.getValue());
                }
            }
            dispatchEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void reportUserInfo(String eventType, String userId, String nickname) {
        if (TextUtils.isEmpty(userId)) return;
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), userId);
            if (!TextUtils.isEmpty(nickname)) {
                data.put(StringDecoder.decode(""), nickname);
            }
            if (!TextUtils.isEmpty(eventType)) {
                data.put(StringDecoder.decode(""), eventType);
            }
            dispatchEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportDuration(String eventType, long duration) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), eventType);
            data.put(StringDecoder.decode(""), duration);
            dispatchEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportAdEventExtended(AdInfo2 adInfo2, String eventType, String extras, int adType, @Nullable Map<String, Object> additionalInfo, Map<String, Object> extraParams) {
        EventReporter.getInstance(context).reportAdEventWithExtras(adInfo2, eventType, extras, adType, additionalInfo, extraParams);
    }

    public void reportBareEvent() {
        dispatchEvent(StringDecoder.decode(""), null);
    }

    public void flushEvents(boolean isAppKilled) {
        if (!isAppKilled) {
            if (pendingEvents != null) {
                for (PendingEvent event : pendingEvents) {
                    dispatchEvent(event.eventName, event.eventData);
                }
                pendingEvents.clear();
            }
            StatCacheManager.getInstance(context).flush();
        }
    }

    public void reportUserAccount(String userId, String nickname) {
        // 生成JSON数据
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), userId);
            if (!TextUtils.isEmpty(nickname)) {
                data.put(StringDecoder.decode(""), nickname);
            }
            dispatchEvent(StringDecoder.decode(""), data);
            AnalyticsEventTracker.INSTANCE.trackEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportStringEvent(String value) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), value);
            dispatchEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportAdImpression(AdInfo2 adInfo, String eventType, String adPosition, int adType, @Nullable Map<String, Object> additionalInfo) {
        EventReporter.getInstance(context).reportAdEventSimple(adInfo, eventType, adPosition, adType, additionalInfo);
    }

    public void reportMapEvent(String eventName, Map<?, ?> dataMap) {
        try {
            JSONObject data = dataMap == null ? null : new JSONObject(dataMap);
            dispatchEvent(eventName, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportAdResult(int adType, String adPosition, String eventType, String resultInfo) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), adType);
            data.put(StringDecoder.decode(""), adPosition);
            data.put(StringDecoder.decode(""), eventType);
            if (!TextUtils.isEmpty(resultInfo)) {
                data.put(StringDecoder.decode(""), resultInfo);
            }
            dispatchEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 缓存设备信息
    public void cacheDeviceInfo() {
        StatCacheManager.getInstance(context).setDeviceInfo(DeviceInfoHelper.buildDeviceInfo(context));
    }

    public void doNothing() {
    }

    public void dispatchEvent(String eventName, JSONObject data) {
        // 开启时先暂存，等 flushEvents 统一上报
        if (ServiceLocator.get(AnalyticsService.class).isEnabled()) {
            addPendingEvent(eventName, data);
            return;
        }

        EventStore eventStore = this.eventStore;

        eventStore.cacheEvent(eventName, data);
    }

    public void reportUserLogin(String loginType) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), loginType);
            if (!TextUtils.isEmpty(pendingUserId)) {
                data.put(StringDecoder.decode(""), pendingUserId);
                pendingUserId = null;
            }

            dispatchEvent(StringDecoder.decode(""), data);
            AnalyticsEventTracker.INSTANCE.trackEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportTrackingUrl(String url, long timestamp) {
        if (!TextUtils.isEmpty(url) && timestamp > 0) {
            if (!isSameDay(timestamp)) {
                Logger2.logError(null, StringDecoder.decode(""));
                return;
            }
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter(StringDecoder.decode(""), StringDecoder.decode(""));
            builder.appendQueryParameter(StringDecoder.decode(""), String.valueOf(System.currentTimeMillis()));
            url = builder.build().toString();
            Logger2.logDebug(null, StringDecoder.decode("") + url);
            this.eventStore.sendEvent(url);
        } else {
            Logger2.logError(null, StringDecoder.decode(""));
        }
    }

    public void reportTaggedEvent(String tagName, JSONObject extraData) {
        try {
            if (extraData == null) extraData = new JSONObject();
            extraData.put(StringDecoder.decode(""), tagName);
            dispatchEvent(StringDecoder.decode(""), extraData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportSystemInfo() {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceLocator.get(AnalyticsService.class).track(StringDecoder.decode(""), data);
    }

    public void reportAdEventFull(AdInfo2 adInfo2, String eventType, String extra, int adType, @Nullable Map<String, Object> map1, Map<String, Object> map2) {
        EventReporter.getInstance(context).reportAdEventByType(adInfo2, eventType, extra, adType, map1, map2);
    }

    public void reportEventObject(String tagName, JSONObject extraData) {
        try {
            if (extraData == null) extraData = new JSONObject();
            extraData.put(StringDecoder.decode(""), tagName);
            dispatchEvent(StringDecoder.decode(""), extraData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportAdEventRaw(String eventName, String adPosition, String extraData, int adType, @Nullable Map<String, Object> dataMap) {
        EventReporter.getInstance(context).reportDirectEvent(eventName, adPosition, extraData, adType, dataMap);
    }
}
