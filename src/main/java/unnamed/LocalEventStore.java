package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an ad's status (StatsReporter3.reportAdStatus through EventReporter) with the SDK's event upload.
 */
public class LocalEventStore {
    private final Context context;

    public LocalEventStore(Context context) {
        this.context = context;
    }

    public void fetch(int adType, String adn, String adPosition, String extras, String extraInfo,
                      ActionHolder.ResponseListener<JSONObject> listener, ActionHolder.ErrorListener errorListener) {
        JSONObject status = new JSONObject();
        try {
            status.put("adType", adType);
            status.put("adn", adn);
            status.put("adPosition", adPosition);
            status.put("extras", extras);
            status.put("extraInfo", extraInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new EventUploader(context).postJson(status, listener, errorListener);
    }
}
