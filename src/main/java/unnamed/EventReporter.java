package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
    private static volatile EventReporter instance;
    private Context appContext;
    private LocalEventStore storage;

    private EventReporter(Context context) {
        this.appContext = context.getApplicationContext();
        this.storage = new LocalEventStore(context.getApplicationContext());
    }

    private void sendEvent(@NonNull JSONObject eventData, int sendType) {
        String name = "";
        switch (sendType) {
            case 0:
                name = StringDecoder.decode("");
                break;
            case 1:
                name = StringDecoder.decode("");
                break;
            case 2:
                break;
            case 3:
                name = StringDecoder.decode("");
                break;
            case 4:
                name = StringDecoder.decode("");
                break;
            case 5:
                name = StringDecoder.decode("");
                break;
            case 6:
                name = StringDecoder.decode("");
                break;
            default:
                name = "";
                break;
        }

        if (TextUtils.isEmpty(name)) {
            return;
        }

        // Flatten the nested extra object into the top-level event data
        JSONObject extraData = eventData.optJSONObject(StringDecoder.decode(""));
        if (extraData != null) {
            eventData.remove(StringDecoder.decode(""));
            try {
                Iterator<String> it = extraData.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    eventData.put(key, extraData.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AnalyticsEventTracker.INSTANCE.trackEvent(name, eventData);
    }

    private void buildReport(String adId, String action, String positionId, int actionType, int reportType,
                             AdInfo2 adInfo, Map<String, Object> params, Map<String, Object> extra) {
        JSONObject payload = new JSONObject();
        int parsedId = -1;
        try {
            parsedId = Integer.parseInt(adId);
        } catch (Exception ignored) {}

        try {
            payload.put(StringDecoder.decode(""), parsedId);
            payload.put(StringDecoder.decode(""), action);
            payload.put(StringDecoder.decode(""), reportType);
            payload.put(StringDecoder.decode(""), positionId);
            payload.put(StringDecoder.decode(""), actionType > 0 ? String.valueOf(actionType) : "");
            payload.put(StringDecoder.decode(""), StringDecoder.decode(TextUtils.equals(action, StringDecoder.decode("")) ? "" : ""));

            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    payload.put(entry.getKey(), entry.getValue());
                }
            }

            if (extra == null) {
                extra = new HashMap<>();
            }

            String cityName = null;
            UserInfo user = ServiceLocator.get(UserService.class).getUserInfo();
            if (user != null) cityName = user.getCurrentCity();
            extra.put(StringDecoder.decode(""), cityName);

            JSONObject extraObj = new JSONObject(extra);
            payload.put(StringDecoder.decode(""), extraObj);

            AdCounter counter = ServiceLocator.get(AdCounter.class);
            int todayEvents = counter.getTodayCount(appContext);
            if (todayEvents > 0) payload.put(StringDecoder.decode(""), todayEvents);
            int totalEvents = counter.getTotalCount(appContext);
            if (totalEvents > 0) payload.put(StringDecoder.decode(""), totalEvents);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendEvent(payload, reportType);
    }

    private void reportInternal(String adId, String action, String positionId, int actionType, int type,
                                AdInfo2 adInfo, Map<String, Object> params) {
        buildReport(adId, action, positionId, actionType, type, adInfo, params, null);
    }

    public static EventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter(context);
                }
            }
        }
        return instance;
    }

    public void reportAdEvent(AdInfo2 adInfo, String action, String positionId, int actionType, Map<String, Object> params) {
        reportInternal(adInfo.getAdId(), action, positionId, actionType, 1, adInfo, params);
    }

    public void reportPlainEvent(String eventId, String action, String positionId, int actionType, Map<String, Object> params) {
        reportInternal(eventId, action, positionId, actionType, 2, null, params);
    }

    public void reportDirectEvent(String eventId, String action, String positionId, int actionType, Map<String, Object> params) {
        reportInternal(eventId, action, positionId, actionType, 4, null, params);
    }

    public void reportAdEventSimple(AdInfo2 adInfo, String action, String positionId, int actionType, Map<String, Object> params) {
        reportInternal(adInfo.getAdId(), action, positionId, actionType, 0, adInfo, params);
    }

    public void reportSimpleEvent(String eventId, String action, String positionId, int actionType, Map<String, Object> params) {
        reportInternal(eventId, action, positionId, actionType, 3, null, params);
    }

    public void reportAdEventDetailed(AdInfo2 adInfo, String action, String positionId, int actionType,
                                      Map<String, Object> params, Map<String, Object> extra) {
        buildReport(adInfo.getAdId(), action, positionId, actionType, 6, adInfo, params, extra);
    }

    public void reportAdEventWithExtras(AdInfo2 adInfo, String action, String positionId, int actionType,
                                        Map<String, Object> params, Map<String, Object> extra) {
        buildReport(adInfo.getAdId(), action, positionId, actionType, 0, adInfo, params, extra);
    }

    public void reportTypeFive(String eventId, String positionId, int actionType, Map<String, Object> params) {
        reportInternal(eventId, StringDecoder.decode(""), positionId, actionType, 5, null, params);
    }

    public void reportAdEventByType(AdInfo2 adInfo, String action, String positionId, int actionType,
                                    Map<String, Object> params, Map<String, Object> extra) {
        buildReport(adInfo.getAdId(), action, positionId, actionType, 1, adInfo, params, extra);
    }

    public void fetchWithCallbacks(int count, String lastTime, String reason, String msg, String detail) {
        storage.fetch(count, lastTime, reason, msg, detail,
                response -> { Logger2.logInfo(null, StringDecoder.decode("")); },
                error -> { Logger2.logError(null, StringDecoder.decode("") + error.getMessage()); }
        );
    }
}
