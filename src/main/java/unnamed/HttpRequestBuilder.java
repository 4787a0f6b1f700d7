package unnamed;

import android.content.Context;

import com.android.volley.RetryPolicy;

import org.json.JSONObject;

/**
 * Builds a {@link NetworkRequest} whose answer is a JSON object. Its setters return the builder
 * itself, so the NetworkRequest settings may follow any of them.
 */
public class HttpRequestBuilder extends NetworkRequest.Builder<JSONObject, HttpRequestBuilder> {
    private HttpRequestBuilder(Context context) {
        super(context, RequestQueues.getRequestQueue(context));
    }

    public static HttpRequestBuilder create(Context context) {
        return new HttpRequestBuilder(context);
    }

    @Override
    public HttpRequestBuilder setUrl(String url) {
        super.setUrl(url);
        return this;
    }

    @Override
    public HttpRequestBuilder setMethod(int method) {
        super.setMethod(method);
        return this;
    }

    @Override
    public HttpRequestBuilder setBody(JSONObject data) {
        super.setBody(data);
        return this;
    }

    @Override
    public HttpRequestBuilder setParams(JSONObject params) {
        super.setParams(params);
        return this;
    }

    @Override
    public HttpRequestBuilder setSuccessListener(ActionHolder.ResponseListener<JSONObject> listener) {
        super.setSuccessListener(listener);
        return this;
    }

    @Override
    public HttpRequestBuilder setErrorListener(ActionHolder.ErrorListener listener) {
        super.setErrorListener(listener);
        return this;
    }

    @Override
    public HttpRequestBuilder setRetryPolicy(RetryPolicy retryPolicy) {
        super.setRetryPolicy(retryPolicy);
        return this;
    }

    @Override
    public HttpRequestBuilder setRetries(int retries) {
        super.setRetries(retries);
        return this;
    }

    @Override
    public HttpRequestBuilder setShouldCache(boolean shouldCache) {
        super.setShouldCache(shouldCache);
        return this;
    }

    @Override
    public BaseRequest build() {
        validate();
        return new NetworkRequest<>(this);
    }
}
