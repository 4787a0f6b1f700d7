package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * A request of the ad layer, made by its {@link BaseBuilder}: a method and URL, a JSON body, JSON
 * parameters, the listeners of its answer and its retry settings. {@link #execute()} hands the
 * request that {@link #createRequest} makes to the Volley queue; subclasses may send it otherwise.
 */
public abstract class BaseRequest<R extends BaseRequest<R, T>, T> {
    protected final Context context;
    protected final RequestQueue queue;
    protected final int method;
    protected final String url;
    protected final JSONObject requestData;
    protected final JSONObject params;
    protected final ActionHolder.ResponseListener<T> responseListener;
    protected final ActionHolder.ErrorListener errorListener;
    protected final RetryPolicy retryPolicy;
    protected final RetryConfig retryConfig;
    protected final boolean shouldCache;

    protected BaseRequest(BaseBuilder<R, T> builder) {
        context = builder.context;
        queue = builder.queue;
        method = builder.method;
        url = builder.url;
        requestData = builder.data;
        params = builder.params;
        responseListener = builder.successListener;
        errorListener = builder.errorListener;
        retryPolicy = builder.retryPolicy;
        retryConfig = builder.retries > 0 ? new RetryConfig(builder.retries, builder.url) : null;
        shouldCache = builder.shouldCache;
    }

    /** The parameters as JSON text ("" when there are none), URL-encoded when urlEncoded. */
    public String getParams(boolean urlEncoded) {
        String text = params != null ? params.toString() : "";
        return urlEncoded ? URLEncoder.encode(text, StandardCharsets.UTF_8) : text;
    }

    /** The body: the request data with each parameter added. */
    public JSONObject buildJsonBody() {
        JSONObject body = new JSONObject();
        try {
            for (JSONObject part : new JSONObject[] {requestData, params}) {
                if (part == null) continue;
                for (Iterator<String> keys = part.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    body.put(key, part.get(key));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return body;
    }

    /** The Volley request that sends this request. */
    public abstract Request<?> createRequest(String paramString, JSONObject data);

    public void execute() {
        Request<?> request = createRequest(getParams(false), buildJsonBody());
        if (retryPolicy != null) request.setRetryPolicy(retryPolicy);
        request.setShouldCache(shouldCache);
        queue.add(request);
    }

    /** How often a failed request is sent again, and to which URL. */
    public static final class RetryConfig {
        private final int retryCount;
        private final String url;

        RetryConfig(int retryCount, String url) {
            this.retryCount = retryCount;
            this.url = url;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public String getUrl() {
            return url;
        }
    }

    public abstract static class BaseBuilder<R extends BaseRequest<R, T>, T> {
        protected final Context context;
        protected final RequestQueue queue;
        protected int method = Request.Method.GET;
        protected String url;
        protected JSONObject data;
        protected JSONObject params;
        protected ActionHolder.ResponseListener<T> successListener;
        protected ActionHolder.ErrorListener errorListener;
        protected RetryPolicy retryPolicy;
        protected int retries;
        protected boolean shouldCache = true;

        protected BaseBuilder(Context context, RequestQueue queue) {
            this.context = context;
            this.queue = queue;
        }

        public BaseBuilder<R, T> setUrl(String url) {
            this.url = url;
            return this;
        }

        /** A method of {@link Request.Method}. */
        public BaseBuilder<R, T> setMethod(int method) {
            this.method = method;
            return this;
        }

        public BaseBuilder<R, T> setBody(JSONObject data) {
            this.data = data;
            return this;
        }

        public BaseBuilder<R, T> setParams(JSONObject params) {
            this.params = params;
            return this;
        }

        public BaseBuilder<R, T> setSuccessListener(ActionHolder.ResponseListener<T> listener) {
            this.successListener = listener;
            return this;
        }

        public BaseBuilder<R, T> setErrorListener(ActionHolder.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public BaseBuilder<R, T> setRetryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        /** Sends a failed request again, up to retries times. */
        public BaseBuilder<R, T> setRetries(int retries) {
            this.retries = retries;
            return this;
        }

        public BaseBuilder<R, T> setShouldCache(boolean shouldCache) {
            this.shouldCache = shouldCache;
            return this;
        }

        public abstract BaseRequest build();
    }
}
