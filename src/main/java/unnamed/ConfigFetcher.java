package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Fetches the SDK's config of one ad code (SplashAdManager.loadSplashAd). */
public class ConfigFetcher extends AdRequestBase {

    public ConfigFetcher(Context context) {
        super(context);
    }

    public void fetch(String code, ActionHolder.ResponseListener<JSONObject> listener, ActionHolder.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((NetworkRequest) requestBuilder()
                .setUrl(buildUrl(""))
                .setBody(body)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()).execute();
    }
}
