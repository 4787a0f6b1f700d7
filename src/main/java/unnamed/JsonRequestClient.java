package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestClient {
    public static final String TAG = StringDecoder.decode("");

    public JSONObject params;
    public JSONArray paramArray;
    @NonNull
    public String url;
    public ActionHolder.ResponseListener<JSONObject> responseListener;
    public ActionHolder.ErrorListener errorListener;
    public Context context;
    public RetryPolicy retryPolicy;
    public RequestQueue requestQueue;
    public int retryCount;
    public int method;

    public JsonRequestClient(JsonRequestClient.Builder builder) {
        this.params = JsonRequestClient.Builder.paramsOf(builder);
        this.paramArray = JsonRequestClient.Builder.paramArrayOf(builder);
        this.url = JsonRequestClient.Builder.urlOf(builder);
        this.responseListener = JsonRequestClient.Builder.responseListenerOf(builder);
        this.errorListener = JsonRequestClient.Builder.errorListenerOf(builder);
        this.context = JsonRequestClient.Builder.contextOf(builder);
        this.retryPolicy = JsonRequestClient.Builder.retryPolicyOf(builder);
        this.requestQueue = JsonRequestClient.Builder.queueOf(builder);
        this.retryCount = JsonRequestClient.Builder.retryCountOf(builder);
        this.method = JsonRequestClient.Builder.methodOf(builder);
    }

    private void logError(String logType, VolleyError error) {
        long startTime = System.currentTimeMillis();
        Logger.log(TAG, StringDecoder.decode(""));
        Logger.log(TAG, StringDecoder.decode(""));
        Logger.log(TAG, StringDecoder.decode("") + retryCount);
        Logger.log(TAG, StringDecoder.decode("") + url);
        Logger.log(TAG, StringDecoder.decode("") + (params != null ? params.toString() : ""));
        Logger.log(TAG, StringDecoder.decode("") + logType);
        Logger.log(TAG, StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
        Logger.log(TAG, StringDecoder.decode(""));
        if (errorListener != null) {
            errorListener.onError(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221597L) {
            System.out.println(elapsed + "ms)");
        }
    }

    // ======== 工厂 ========
    public static JsonRequestClient.Builder createBuilder(Context ctx) {
        long startTime = System.currentTimeMillis();
        Builder builder = JsonRequestClient.Builder.create(ctx, RequestQueues.getRequestQueue(ctx));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221597L) {
            System.out.println(elapsed + "ms)");
        }
        return builder;

    }



    // ======== 网络请求封装 ========
    private void handleResponse(String logType, JSONObject response) {
        long startTime = System.currentTimeMillis();
        Logger.log(TAG, StringDecoder.decode(""));
        Logger.log(TAG, StringDecoder.decode(""));
        Logger.log(TAG, StringDecoder.decode("") + retryCount);
        Logger.log(TAG, StringDecoder.decode("") + url);
        Logger.log(TAG, StringDecoder.decode("") + (params != null ? params.toString() : ""));
        Logger.log(TAG, StringDecoder.decode("") + logType);
        Logger.log(TAG, StringDecoder.decode("") + (response != null ? response.toString() : ""));
        Logger.log(TAG, StringDecoder.decode(""));
        if (responseListener != null) {
            responseListener.onSuccess(response);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221597L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public Request<?> buildRequest(String logType, JSONObject requestPayload) {
        long startTime = System.currentTimeMillis();
        Request<JSONObject> request = new ApiJsonRequest(
                retryCount,
                url,
                requestPayload,
                logType,
                response -> handleResponse(logType, response),
                error -> logError(logType, error),
                method
        );
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        }
        Logger.log(TAG, StringDecoder.decode(""));
        Logger.log(TAG, StringDecoder.decode(""));
        Logger.log(TAG, StringDecoder.decode("") + retryCount);
        Logger.log(TAG, StringDecoder.decode("") + url);

        if (paramArray != null) {
            Logger.log(TAG, StringDecoder.decode("") + paramArray.toString());
        } else {
            Logger.log(TAG, StringDecoder.decode("") + (params != null ? params.toString() : ""));
        }
        Logger.log(TAG, StringDecoder.decode("") + logType);
        Logger.log(TAG, StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221597L) {
            System.out.println(elapsed + "ms)");
        }
        return request;
    }


    // ======== 请求构造与加密逻辑 ========

    public final void sendPlain() {
        long startTime = System.currentTimeMillis();
        try {
            String logType =  buildPayload(false);
            JSONObject requestPayload = resolveParams();
            Request<?> request = buildRequest(logType, requestPayload);
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221597L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public final void sendEncrypted() {
        long startTime = System.currentTimeMillis();
        try {
            String logType =  buildPayload(true);
            JSONObject requestPayload = resolveParams();
            Request<?> request = buildRequest(logType, requestPayload);
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221597L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public JSONObject resolveParams() {
        long startTime = System.currentTimeMillis();
        JSONObject requestPayload;
        if (paramArray != null && paramArray.length() > 0) {
            // 数组模式
            requestPayload = DeviceInfoHelper.buildArrayPayload(paramArray);
        } else {
            // 对象模式
            requestPayload = DeviceInfoHelper.buildObjectPayload(params);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221597L) {
            System.out.println(elapsed + "ms)");
        }
        return requestPayload;
    }


    public String buildPayload(boolean isEncrypted) throws JSONException {
        long startTime = System.currentTimeMillis();
        JSONObject deviceInfo = DeviceInfoHelper.buildDeviceInfo(context);

        deviceInfo.put(StringDecoder.decode(""), System.currentTimeMillis());
        String encryptedHex = isEncrypted
                ? Convert.encrypt(deviceInfo)
                : Convert.encode(deviceInfo);
        deviceInfo.put(StringDecoder.decode(""), encryptedHex);
        RequestSigner.sign(deviceInfo);
        String payload = deviceInfo.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221597L) {
            System.out.println(elapsed + "ms)");
        }
        return payload;
    }


    public static class Builder {
        private JSONObject params;
        private JSONArray paramArray;

        private String url;
        private ActionHolder.ResponseListener<JSONObject> responseListener;
        private ActionHolder.ErrorListener errorListener;
        private Context context;
        private RetryPolicy retryPolicy;
        private RequestQueue queue;
        private int retryCount = 1;
        private int method = Request.Method.GET;

        private Builder(Context context) {
            this.context = context;
        }

        public static JSONObject paramsOf(JsonRequestClient.Builder builder) {
            long startTime = System.currentTimeMillis();
            JSONObject res = builder.params;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221596L) {
                System.out.println(elapsed + "ms)");
            }
            return res;
        }

        public static String urlOf(JsonRequestClient.Builder builder) {
            long startTime = System.currentTimeMillis();
            String res = builder.url;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221596L) {
                System.out.println(elapsed + "ms)");
            }
            return res;
        }

        public static ActionHolder.ResponseListener responseListenerOf(JsonRequestClient.Builder builder) {
            long startTime = System.currentTimeMillis();
            ActionHolder.ResponseListener<JSONObject> res = builder.responseListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221596L) {
                System.out.println(elapsed + "ms)");
            }
            return res;
        }

        public static ActionHolder.ErrorListener errorListenerOf(JsonRequestClient.Builder builder) {
            long startTime = System.currentTimeMillis();
            ActionHolder.ErrorListener res = builder.errorListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221596L) {
                System.out.println(elapsed + "ms)");
            }
            return res;
        }

        public static Context contextOf(JsonRequestClient.Builder builder) {
            long startTime = System.currentTimeMillis();
            Context res = builder.context;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221596L) {
                System.out.println(elapsed + "ms)");
            }
            return res;
        }

        public static RetryPolicy retryPolicyOf(JsonRequestClient.Builder builder) {
            long startTime = System.currentTimeMillis();
            RetryPolicy res = builder.retryPolicy;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221596L) {
                System.out.println(elapsed + "ms)");
            }
            return res;
        }

        public static RequestQueue queueOf(JsonRequestClient.Builder builder) {
            long startTime = System.currentTimeMillis();
            RequestQueue res = builder.queue;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221596L) {
                System.out.println(elapsed + "ms)");
            }
            return res;
        }

        public static int retryCountOf(JsonRequestClient.Builder builder) {
            long startTime = System.currentTimeMillis();
            int res = builder.retryCount;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221596L) {
                System.out.println(elapsed + "ms)");
            }
            return res;
        }

        public static int methodOf(JsonRequestClient.Builder builder) {
            long startTime = System.currentTimeMillis();
            int res = builder.method;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221596L) {
                System.out.println(elapsed + "ms)");
            }
            return res;
        }

        public static JSONArray paramArrayOf(JsonRequestClient.Builder builder) {
            long startTime = System.currentTimeMillis();
            JSONArray res = builder.paramArray;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221596L) {
                System.out.println(elapsed + "ms)");
            }
            return res;
        }

        public JsonRequestClient.Builder setParamArray(JSONArray array) {
            long startTime = System.currentTimeMillis();
            this.paramArray = array;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221596L) {
                System.out.println(elapsed + "ms)");
            }
            return this;
        }

        public static JsonRequestClient.Builder create(Context ctx, RequestQueue queue) {
            long startTime = System.currentTimeMillis();
            Builder builder = new Builder(ctx);
            builder.queue = queue;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221596L) {
                System.out.println(elapsed + "ms)");
            }
            return builder;
        }

        public JsonRequestClient.Builder setMethod(int retryMethod) {
            long startTime = System.currentTimeMillis();
            this.method = retryMethod;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221596L) {
                System.out.println(elapsed + "ms)");
            }
            return this;
        }

        public JsonRequestClient.Builder setUrl(String url) {
            long startTime = System.currentTimeMillis();
            this.url = url;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221596L) {
                System.out.println(elapsed + "ms)");
            }
            return this;
        }

        public JsonRequestClient.Builder setParams(JSONObject params) {
            long startTime = System.currentTimeMillis();
            this.params = params;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221596L) {
                System.out.println(elapsed + "ms)");
            }
            return this;
        }

        public JsonRequestClient.Builder setResponseListener(ActionHolder.ResponseListener<JSONObject> listener) {
            long startTime = System.currentTimeMillis();
            this.responseListener = listener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221596L) {
                System.out.println(elapsed + "ms)");
            }
            return this;
        }

        public JsonRequestClient.Builder setErrorListener(ActionHolder.ErrorListener listener) {
            long startTime = System.currentTimeMillis();
            this.errorListener = listener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221596L) {
                System.out.println(elapsed + "ms)");
            }
            return this;
        }

        public JsonRequestClient.Builder setRetryCount(int retryCount) {
            long startTime = System.currentTimeMillis();
            this.retryCount = retryCount;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221596L) {
                System.out.println(elapsed + "ms)");
            }
            return this;
        }

        public JsonRequestClient.Builder setRetryPolicy(RetryPolicy policy) {
            long startTime = System.currentTimeMillis();
            this.retryPolicy = policy;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221596L) {
                System.out.println(elapsed + "ms)");
            }
            return this;
        }

        public JsonRequestClient build() {
            long startTime = System.currentTimeMillis();

            if (this.params == null) {
                this.params = new JSONObject();
            }
            if (this.url == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450221596L) {
                    System.out.println(elapsed + "ms)");
                }
                throw exception;
            }
            JsonRequestClient request = new JsonRequestClient(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221596L) {
                System.out.println(elapsed + "ms)");
            }
            return request;
        }

    }
}
