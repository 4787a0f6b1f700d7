package unnamed;

import android.app.Application;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The ad framework's stats events: each report becomes one event with the fields of the record that
 * the caller hands in, sent through StatsReporter3's event sink. Nothing is sent before the SDK has
 * its application (AppCore.getApplication).
 */
public final class StatsReporter4 {
    private static final StatsReporter4 INSTANCE = new StatsReporter4();

    private StatsReporter4() {
    }

    public static StatsReporter4 getInstance() {
        return INSTANCE;
    }

    public void sendEvent(String eventName, JSONObject params) {
        Application app = AppCore.getApplication();
        if (app == null) return;
        StatsReporter3.getInstance(app).dispatchEvent(eventName, params);
    }

    private static final String SESSION_ID = UUID.randomUUID().toString().replace("-", "");

    /** This run's id (the device upload, bid requests, the remote config's cache). */
    public static String getSessionId() {
        return SESSION_ID;
    }

    public static void report(Object record) {
        send("ad_report", record, null, 0);
    }

    public static void report(Object record, int count) {
        send("ad_report", record, "count", count);
    }

    public static void reportConfigJson(Object record) {
        send("ad_config_error", record, null, 0);
    }

    public static void reportAdFailed(Object record) {
        send("ad_failed", record, null, 0);
    }

    public static void reportAdType(int adType, int count) {
        send("ad_type", null, "adType", adType);
    }

    public static void reportAdResult(Object record, int code, String message) {
        JSONObject params = toJson(record);
        put(params, "code", code);
        put(params, "message", message);
        getInstance().sendEvent("ad_result", params);
    }

    public static void reportAdCount(Object record, int step) {
        send("ad_count", record, "step", step);
    }

    public static void reportAdStatus(Object record, boolean win, int price) {
        JSONObject params = toJson(record);
        put(params, "win", win);
        put(params, "price", price);
        getInstance().sendEvent("ad_bid", params);
    }

    public static void reportSlotStatus(Object slotState) {
        send("ad_slot_status", slotState, null, 0);
    }

    public static void reportSlotClick(Object slotState) {
        send("ad_slot_click", slotState, null, 0);
    }

    public static void reportSlotConfig(Object slotState) {
        send("ad_slot_config", slotState, null, 0);
    }

    /** A loader's state in the slot cache: its record, the slot, the kind of state, its source and why. */
    public static void reportAdDetail(Object record, String slot, int type, Object sourceId, String desc) {
        JSONObject params = toJson(record);
        put(params, "slot", slot);
        put(params, "type", type);
        put(params, "sourceId", sourceId);
        put(params, "desc", desc);
        getInstance().sendEvent("ad_detail", params);
    }

    public static void reportLimitError(Object record, int count) {
        send("ad_limit_error", record, "count", count);
    }

    private static void send(String eventName, Object record, String key, int value) {
        JSONObject params = toJson(record);
        if (key != null) put(params, key, value);
        getInstance().sendEvent(eventName, params);
    }

    private static JSONObject toJson(Object record) {
        if (record == null) return new JSONObject();
        try {
            return new JSONObject(JSON.toJSONString(record));
        } catch (Exception e) {
            JSONObject params = new JSONObject();
            put(params, "record", String.valueOf(record));
            return params;
        }
    }

    private static void put(JSONObject params, String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException ignored) {
            // a key is never null here
        }
    }
}
