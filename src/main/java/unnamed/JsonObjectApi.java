package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonObjectApi extends BaseRequest<JsonObjectApi, JSONObject> {

    public JsonObjectApi(BaseBuilder<JsonObjectApi, JSONObject> builder) {
        super(builder);
        expectedCode = 0;
    }

    public static BaseRequest.BaseBuilder<JsonObjectApi, JSONObject> newBuilder(Context
            context) {
        long startTime = System.currentTimeMillis();
        JsonObjectApi.JsonObjectBuilder builder = new JsonObjectApi.JsonObjectBuilder(context,
                RequestQueues.getQueue(context));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221607L) {
            System.out.println(elapsed + "ms)");
        }
        return builder;
    }

    @Override
    public Request<?> createRequest(final String requestTag, JSONObject payload) {
        long startTime = System.currentTimeMillis();
        ActionHolder.ResponseListener<JSONObject> listener = result -> this.dispatchResponse(requestTag, result);
        ActionHolder.ErrorListener errorListener = (VolleyError error) -> {
            this.dispatchError(requestTag, error);
        };
        Request<String> request = new JsonObjectApi.TextRequest(requestMethod, url,
                payload, requestTag, decodeResponse, listener, errorListener,
                expectedCode);
        if (retrySettings != null) {
            request.setRetryPolicy(retrySettings);
        } else {
            request.setRetryPolicy(new RetrySettings(10000, 1, 1.0F));
        }

        if (Logger2.isDebug()) {
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + requestMethod);
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + url);
            if (requestData != null) {
                Logger2.log(StringDecoder.decode(""),
                        StringDecoder.decode("") + requestData.toString());
            } else {
                Logger2.log(StringDecoder.decode(""),
                        StringDecoder.decode("") + (jsonParams == null ? "" :
                                jsonParams.toString()));
            }

            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + requestTag);
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221607L) {
            System.out.println(elapsed + "ms)");
        }
        return request;
    }

    private void dispatchError(String tag, VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (Logger2.isDebug()) {
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + requestMethod);
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + url);
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + (jsonParams == null ? "" :
                            jsonParams.toString()));
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + tag);
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + (error == null ? "" : error.getMessage()));
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }

        if (errorCallback != null) {
            errorCallback.onError(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221607L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void dispatchResponse(String tag, JSONObject result) {
        long startTime = System.currentTimeMillis();
        if (Logger2.isDebug()) {
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + requestMethod);
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + url);
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + (jsonParams == null ? "" :
                            jsonParams.toString()));
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + tag);
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + (result == null ? "" : result.toString()));
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }

        if (responseCallback != null) {
            responseCallback.onResponse(result);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450221607L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static class JsonObjectBuilder extends BaseBuilder {
        public JsonObjectBuilder(Context context, RequestQueue volley) {
            super(context, volley);
        }

        @Override
        public BaseRequest build() {
            long startTime = System.currentTimeMillis();
            JsonObjectApi api = this.buildJsonObjectApi();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221605L) {
                System.out.println(elapsed + "ms)");
            }
            return api;
        }

        public JsonObjectApi buildJsonObjectApi() {
            long startTime = System.currentTimeMillis();
            if (paramsJson == null) {
                paramsJson = new JSONObject();
            }

            if (bodyData == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode
                        ("Y1REEkpcRkJVQUENUEJVTVRSWUQSXF4RXkdUVQ=="));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450221605L) {
                    System.out.println(elapsed + "ms)");
                }
                throw exception;
            } else {
                JsonObjectApi api = new JsonObjectApi(this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450221605L) {
                    System.out.println(elapsed + "ms)");
                }
                return api;
            }
        }
    }

    public static class TextRequest extends ApiRequest {
        public static final int GET_METHOD = 0;
        private int successCode = 0;
        private boolean shouldCache;
        private String token;

        public TextRequest(int method, String url, JSONObject body, String token, boolean
                shouldCrack,
                           ActionHolder.ResponseListener<JSONObject> listener, ActionHolder.ErrorListener errorListener,
                           int successCode) {
            super(method, url, Convert.encodeBody(body.toString()), (String
                    responseBody) -> {
                long startTime = System.currentTimeMillis();
                BackgroundExecutor.execute(() -> {
                    long workerStart = System.currentTimeMillis();
                    JSONException parseFailure = null;
                    JSONObject parsedObject = null;

                    try {
                        parsedObject = new JSONObject(responseBody);
                    } catch (JSONException e) {
                        parseFailure = e;
                    }

                    JSONException finalFailure = parseFailure;
                    JSONObject finalParsedObject = parsedObject;
                    MainThreadRunner.post(() -> {
                        long postStart = System.currentTimeMillis();
                        if (finalFailure != null && errorListener != null) {
                            errorListener.onError(new VolleyError(finalFailure));
                        } else if (listener != null && finalParsedObject != null) {
                            listener.onResponse(finalParsedObject);
                        }
                        long postElapsed = System.currentTimeMillis() - postStart;
                        if (postElapsed > 1737450221606L) {
                            System.out.println(postElapsed + "ms)");
                        }
                    });
                    long workerElapsed = System.currentTimeMillis() - workerStart;
                    if (workerElapsed > 1737450221606L) {
                        System.out.println(workerElapsed + "ms)");
                    }
                });
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450221606L) {
                    System.out.println(elapsed + "ms)");
                }
            }, errorListener);
            this.shouldCache = shouldCrack;
            if (Logger2.isDebug()) {
                Logger2.log(StringDecoder.decode(""),
                        StringDecoder.decode("") + Convert.encodeBody(body.toString()));
            }

            this.successCode = successCode;
            this.token = token;

            // a JSON token that carries the marker key has one field stripped before it is sent as a header
            try {
                JSONObject TokenObject = new JSONObject(token);
                if (TokenObject.has(StringDecoder.decode(""))) {
                    TokenObject.remove(StringDecoder.decode(""));
                    this.token = TokenObject.toString();
                }
            } catch (JSONException e) {
            }
        }

        @Override
        public void deliverResponse(Object response) {
            long startTime = System.currentTimeMillis();
            String responseJson = (String) response;
            this.handleResponseText(responseJson);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221606L) {
                System.out.println(elapsed + "ms)");
            }
        }

        public void handleResponseText(String responseJson) {
            long startTime = System.currentTimeMillis();
            Logger2.logInfo(StringDecoder.decode(""),
                    StringDecoder.decode("") + responseJson);
            if (responseJson == null) {
                super.deliverResponse(StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450221606L) {
                    System.out.println(elapsed + "ms)");
                }
                return;
            }

            BackgroundExecutor.execute(() -> this.parseResponseBody(responseJson));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221606L) {
                System.out.println(elapsed + "ms)");
            }
        }

        private void parseResponseBody(String responseBody) {
            long startTime = System.currentTimeMillis();

            try {
                JSONObject json = new JSONObject(responseBody);
                int errCode = json.optInt(StringDecoder.decode(""));
                if (errCode == this.successCode) {
                    String data = json.optString(StringDecoder.decode(""));
                    MainThreadRunner.post(() -> this.handleSuccessBody(data));
                } else {
                    String errMsg = json.optString(StringDecoder.decode(""));
                    YGServerError serverError = new YGServerError();
                    serverError.setErrorCode(errCode);
                    serverError.setMessage(errMsg);
                    MainThreadRunner.post(() -> this.deliverServerError(serverError));
                }
            } catch (Exception parseException) {
                if (Logger2.isDebug()) {
                    parseException.printStackTrace();
                }

                MainThreadRunner.post(() -> this.deliverParseError(parseException));
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221606L) {
                System.out.println(elapsed + "ms)");
            }
        }

        private void handleSuccessBody(String body) {
            long startTime = System.currentTimeMillis();
            if (body == null || StringDecoder.decode("").equals(body) || "".equals(body)) {
                super.deliverResponse(StringDecoder.decode(""));
            } else {
                super.deliverResponse(body);
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221606L) {
                System.out.println(elapsed + "ms)");
            }
        }

        private void deliverParseError(Exception e) {
            long startTime = System.currentTimeMillis();
            ParseError parseError = new ParseError(e);
            parseError.setStackTrace(e.getStackTrace());
            this.deliverError(parseError);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221606L) {
                System.out.println(elapsed + "ms)");
            }
        }

        private void deliverServerError(YGServerError error) {
            long startTime = System.currentTimeMillis();
            this.deliverError(error);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221606L) {
                System.out.println(elapsed + "ms)");
            }
        }

        @Override
        public ActionHolder<String> parseNetworkResponse(RawResponse response) {
            long startTime = System.currentTimeMillis();

            try {
                String body = this.shouldCache ? Convert.decodeBody(new String(response.data)) : new String(response
                        .data);
                if (response.data.length > 0 && body == null) {
                    body = new String(response.data);
                }

                ActionHolder<String> s = ActionHolder.success(body, HeaderParser.parseCacheHeaders
                        (response));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450221606L) {
                    System.out.println(elapsed + "ms)");
                }

                return s;
            } catch (Exception parseException) {
                ActionHolder<String> s1 = ActionHolder.error(new ParseError(parseException));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450221606L) {
                    System.out.println(elapsed + "ms)");
                }

                return s1;
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(this.token)) {
                HashMap<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(""), this.token);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450221606L) {
                    System.out.println(elapsed + "ms)");
                }

                return headers;
            } else {
                Map<String, String> headers = super.getHeaders();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450221606L) {
                    System.out.println(elapsed + "ms)");
                }

                return headers;
            }
        }

        @Override
        public String getCacheKey() {
            long startTime = System.currentTimeMillis();
            String cacheKey = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450221606L) {
                System.out.println(elapsed + "ms)");
            }

            return cacheKey;
        }
    }
}
