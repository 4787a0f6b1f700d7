package unnamed;

import android.content.Context;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's timing statistics: durations summed by key while the app runs, sent with the user
 * through the event log on {@link #flush}.
 */
public final class StatsReporter {
    private static StatsReporter instance;
    private final Map<String, Long> durations = new LinkedHashMap<>();
    private String user = "";
    private boolean started;

    private StatsReporter() {
    }

    public static synchronized StatsReporter getInstance(Context context) {
        if (instance == null) instance = new StatsReporter();
        return instance;
    }

    /** Reports one timed step (such as reading a device id) at once. */
    public static void report(String name, String value, long millis) {
        JSONObject data = new JSONObject();
        try {
            data.put("value", value);
            data.put("duration", millis);
        } catch (JSONException e) {
            return;
        }
        ImplicitEventLogger.getInstance().reportEvent(name, data);
    }

    public synchronized void init() { durations.clear(); }

    public void start() { started = true; }

    public void setUser(String user) { this.user = user == null ? "" : user; }

    public synchronized void reportDuration(String key, long increment) {
        Long sum = durations.get(key);
        durations.put(key, (sum == null ? 0L : sum) + increment);
    }

    public synchronized void flush() {
        if (!started || durations.isEmpty()) return;
        JSONObject data = new JSONObject();
        try {
            data.put("user", user);
            for (Map.Entry<String, Long> e : durations.entrySet()) data.put(e.getKey(), e.getValue());
        } catch (JSONException e) {
            return;
        }
        durations.clear();
        ImplicitEventLogger.getInstance().reportEvent("stats", data);
    }
}
