package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports an event named by the app, with up to three extra values, through the SDK's event log. */
public final class CustomEventReporter {
    private CustomEventReporter() {
    }

    public static void reportCustomEvent(String name, String extra1, String extra2, String extra3) {
        JSONObject data = new JSONObject();
        try {
            data.put("extra1", extra1);
            data.put("extra2", extra2);
            data.put("extra3", extra3);
        } catch (JSONException e) {
            return;
        }
        ImplicitEventLogger.getInstance().reportEvent(name, data);
    }
}
