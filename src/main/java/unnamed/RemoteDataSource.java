package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client of the purchase backend: orders, redeem codes and the buyer's state, sent through
 * {@link NetworkClient}. A listener gets the whole answer; a failure reaches the error listener as a
 * VolleyError with the answer's message.
 */
public class RemoteDataSource {
    public RemoteDataSource(Context context) {
    }

    public void requestOrders(String userId, ActionHolder.ResponseListener<JSONObject> listener, ActionHolder.ErrorListener errorListener) {
        send("pay/orders", body("userId", userId), listener, errorListener);
    }

    public void fetchOrders(String userId, ActionHolder.ResponseListener<JSONObject> listener, ActionHolder.ErrorListener errorListener) {
        send("pay/orders", body("userId", userId), listener, errorListener);
    }

    public void redeemCode(String code, ActionHolder.ResponseListener<JSONObject> listener, ActionHolder.ErrorListener errorListener) {
        send("pay/redeem", body("code", code), listener, errorListener);
    }

    public void createOrder(String userId, String productId, int payType, ActionHolder.ResponseListener<JSONObject> listener,
            ActionHolder.ErrorListener errorListener) {
        send("pay/create", body("userId", userId, "productId", productId, "payType", payType), listener, errorListener);
    }

    public void placeOrder(String userId, String productId, int payChannel, int payMethod, String extra,
            ActionHolder.ResponseListener<JSONObject> listener, ActionHolder.ErrorListener errorListener) {
        send("pay/create", body("userId", userId, "productId", productId, "payChannel", payChannel, "payType", payMethod,
                "extra", extra), listener, errorListener);
    }

    public void getUserInfo(ActionHolder.ResponseListener<JSONObject> listener, ActionHolder.ErrorListener errorListener) {
        send("pay/user", null, listener, errorListener);
    }

    public void queryOrderDetail(String orderId, ActionHolder.ResponseListener<JSONObject> listener, ActionHolder.ErrorListener errorListener) {
        send("pay/order", body("orderId", orderId), listener, errorListener);
    }

    private static JSONObject body(Object... pairs) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) body.put((String) pairs[i], pairs[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return body;
    }

    private static void send(String path, JSONObject body, ActionHolder.ResponseListener<JSONObject> listener,
            ActionHolder.ErrorListener errorListener) {
        NetworkClient.request(path, body, new NetworkClient.JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                listener.onSuccess(json);
            }

            @Override
            public void onFailure(JSONObject json) {
                errorListener.onError(new VolleyError(json != null ? json.optString("msg") : path + " failed"));
            }
        });
    }
}
