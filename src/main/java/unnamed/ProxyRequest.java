package unnamed;

import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/** A Volley JSON request whose answer goes to {@link ActionHolder} listeners. */
public class ProxyRequest extends JsonObjectRequest {
    public ProxyRequest(int method, String url, JSONObject body, ActionHolder.ResponseListener<JSONObject> listener,
            ActionHolder.ErrorListener errorListener) {
        super(method, url, body, listener == null ? null : listener::onSuccess,
                errorListener == null ? null : errorListener::onError);
    }
}
