package unnamed;

import com.android.volley.VolleyError;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's event log: each event, with the properties set so far, is posted to the backend's
 * event endpoint.
 */
public final class ImplicitEventLogger {
    private static final ImplicitEventLogger INSTANCE = new ImplicitEventLogger();
    private final JSONObject properties = new JSONObject();

    private ImplicitEventLogger() {
    }

    public static ImplicitEventLogger getInstance() { return INSTANCE; }

    /** Properties that every later event carries. */
    public synchronized void logProperties(JSONObject object) {
        if (object == null) return;
        try {
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                properties.put(key, object.get(key));
            }
        } catch (JSONException e) {
            Logger2.warn(null, e.toString());
        }
    }

    public void logEvent(String name, JSONObject data) { reportNamed(name, data); }

    public void reportNamed(String name, JSONObject extra) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", name);
            event.put("data", extra == null ? new JSONObject() : extra);
        } catch (JSONException e) {
            return;
        }
        logJson(event);
    }

    public void logSimple(JSONObject data, String name, String extra) { reportNamed(name, data); }

    public void logJson(JSONObject event) {
        post(event, response -> { }, error -> Logger2.warn(null, String.valueOf(error.getMessage())));
    }

    public void post(JSONObject body, ActionHolder.ResponseListener<JSONObject> onSuccess, ActionHolder.ErrorListener onError) {
        JSONObject event = new JSONObject();
        try {
            event.put("properties", new JSONObject(properties.toString()));
            for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
                String key = keys.next();
                event.put(key, body.get(key));
            }
        } catch (JSONException e) {
            onError.onError(new VolleyError(e));
            return;
        }
        new NetworkClient2().postEvent(event, new NetworkClient.JsonCallback() {
            @Override public void onSuccess(JSONObject json) { onSuccess.onSuccess(json); }

            @Override public void onFailure(JSONObject json) { onError.onError(new VolleyError(String.valueOf(json))); }
        });
    }
}
