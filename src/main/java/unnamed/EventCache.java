package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The properties that ImplicitEventLogger adds to each event it sends, kept on the device between runs.
 */
public class EventCache {
    private static final String PREFS = "implicit_event_cache";
    private static final String KEY = "properties";

    private SharedPreferences prefs() {
        return AppTool.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public JSONObject load() {
        String saved = prefs().getString(KEY, null);
        if (saved == null) return new JSONObject();
        try {
            return new JSONObject(saved);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void save(JSONObject properties) {
        prefs().edit().putString(KEY, properties != null ? properties.toString() : null).apply();
    }
}
