package unnamed;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.convert.Convert;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class NetworkRequest<T> extends BaseRequest<NetworkRequest<T>, T> {

    public final boolean rawBody;

    public final boolean encodeHeaders;

    public final boolean jsonBody;

    public final boolean compressBody;

    public final ActionHolder.ResponseListener<T> listener;

    public NetworkRequest(Builder<T, ?> builder) {
        super(builder);
        this.rawBody = Builder.isRawBody(builder);
        this.encodeHeaders = Builder.isEncodeHeaders(builder);
        this.jsonBody = Builder.isJsonBody(builder);
        this.compressBody = Builder.isCompressBody(builder);
        this.listener = Builder.getListener(builder);
    }

    private void logResponse(
            long startTime, String methodName, String paramString, Object response) {
        long currentTimeMillis = System.currentTimeMillis();
        if (Logger2.isEnabled()) {
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") +
                            (SystemClock.elapsedRealtime() - startTime));
            Logger2.log(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") +
                            method +
                            StringDecoder.decode("") +
                            methodName);
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + url);
            Logger2.log(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") +
                            ((requestData != null) ? requestData.toString() : ""));
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + paramString);
            Logger2.log(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + ((response != null) ? response.toString() : ""));
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
        if (responseListener != null) {
            responseListener.onSuccess((T) response);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450221618L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void logError(
            long startTime, String methodName, String paramString, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        if (Logger2.isEnabled()) {
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") +
                            (SystemClock.elapsedRealtime() - startTime));
            Logger2.log(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") +
                            method +
                            StringDecoder.decode("") +
                            methodName);
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + url);
            Logger2.log(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") +
                            ((requestData != null) ? requestData.toString() : ""));
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + paramString);
            Logger2.log(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") +
                            ((error != null) ? error.getMessage() : ""));
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
        if (errorListener != null) {
            errorListener.onError(error);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450221618L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public Request<?> createRequest(String paramString, JSONObject data) {
        long currentTimeMillis = System.currentTimeMillis();
        ProxyRequest request = new ProxyRequest(
                method,
                url,
                buildJsonBody(),
                null,
                errorListener
        );
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450221618L) {
            System.out.println(elapsed + "ms)");
        }
        return request;
    }

    @Override
    public void execute() {
        long currentTimeMillis = System.currentTimeMillis();
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            BackgroundExecutor.execute(this::doRequest);
        } else {
            doRequest();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450221618L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void parseResponse(
            @NonNull ResponseBody body, JSONObject bodyJson, ActionHolder.ResponseListener<T> listener,
            ActionHolder.ErrorListener errorListener)
            throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = new JSONObject(body.string());
        MainThreadRunner.post(() -> listener.onSuccess((T) json));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450221618L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public Pair<ActionHolder.ResponseListener<T>, ActionHolder.ErrorListener> createListeners(
            String paramString,
            String methodName) {
        long currentTimeMillis = System.currentTimeMillis();
        long startTime = SystemClock.elapsedRealtime();
        ActionHolder.ResponseListener<T> successListener =
                data -> logResponse(startTime, methodName, paramString, data);
        ActionHolder.ErrorListener failureListener =
                error -> logError(startTime, methodName, paramString, error);
        if (Logger2.isEnabled()) {
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            Logger2.log(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") +
                            method +
                            StringDecoder.decode("") +
                            methodName);
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + url);
            if (params != null) {
                Logger2.log(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + params.toString());
            } else {
                Logger2.log(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + ((requestData != null) ? requestData.toString() : ""));
            }
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + paramString);
            Logger2.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
        Pair<ActionHolder.ResponseListener<T>, ActionHolder.ErrorListener> listenerPair =
                new Pair<>(successListener, failureListener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450221618L) {
            System.out.println(elapsed + "ms)");
        }
        return listenerPair;
    }

    @WorkerThread
    public void doRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            final String paramString = getParams(false);
            final String methodName = NetworkClient.methodName(method);
            final Pair<ActionHolder.ResponseListener<T>, ActionHolder.ErrorListener> listenPair = createListeners(paramString, methodName);
            final ActionHolder.ResponseListener<T> successListener = listenPair.first;
            final ActionHolder.ErrorListener failureListener = listenPair.second;
            final JSONObject bodyJson;
            if (jsonBody) {
                bodyJson = this.requestData;
            } else {
                bodyJson = buildJsonBody();
            }
            final okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder().url(url);
            // only these methods carry a request body
            if (method == Request.Method.POST ||
                    method == Request.Method.PUT ||
                    method == Request.Method.PATCH) {
                final MediaType mediaType = MediaType.parse(StringDecoder.decode(""));
                if (jsonBody) {
                    requestBuilder.method(methodName, RequestBody.create(mediaType, bodyJson.toString()));
                } else {
                    String content;
                    if (rawBody) {
                        content = bodyJson.toString();
                    } else {
                        content = Convert.encode(bodyJson.toString());
                    }
                    if (compressBody) {
                        requestBuilder.method(methodName, RequestBody.create(mediaType, FileUtils2.gzipCompress(content.getBytes(StandardCharsets.UTF_8))));
                    } else {
                        requestBuilder.method(methodName, RequestBody.create(mediaType, content));
                    }
                }
            } else {
                requestBuilder.method(methodName, null);
            }

            final Headers.Builder headersBuilder = new Headers.Builder()
                    .add(StringDecoder.decode(""),
                            StringDecoder.decode(""))
                    .add(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!encodeHeaders) {
                headersBuilder.addUnsafeNonAscii(StringDecoder.decode(""), paramString);
            }

            if (compressBody) {
                headersBuilder.add(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }

            if (retryConfig != null) {
                if (retryConfig.getRetryCount() > 0) {
                    requestBuilder.tag(
                            NetworkClient.RetryCountTag.class,
                            new NetworkClient.RetryCountTag(retryConfig.getRetryCount())
                    );
                }

                {
                    Integer startCountMs = 1;
                    try {
                        startCountMs = ReflectUtils.reflect(retryConfig).field(StringDecoder.decode("")).get();
                    } catch (Throwable ignored) {
                        // ignored
                    }
                    if (startCountMs != null && startCountMs > 0) {
                        requestBuilder.tag(
                                NetworkClient.RequestInfoTag.class,
                                new NetworkClient.RequestInfoTag(
                                        startCountMs,
                                        retryConfig.getUrl()
                                )
                        );
                    }
                }
            }

            requestBuilder.headers(headersBuilder.build());

            NetworkClient.getClient()
                    .newCall(requestBuilder.build())
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            long callbackStart = System.currentTimeMillis();
                            NetworkClient.logThrowable(failureListener, e);
                            long callbackElapsed = System.currentTimeMillis() - callbackStart;
                            if (callbackElapsed > 1737450221617L) {
                                System.out.println(callbackElapsed + "ms)");
                            }
                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response)
                                throws IOException {
                            long callbackStart = System.currentTimeMillis();
                            final ResponseBody body;
                            if ((body = response.body()) == null) {
                                NetworkClient.logResult(failureListener, -1, StringDecoder.decode(""));
                                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                                if (callbackElapsed > 1737450221617L) {
                                    System.out.println(callbackElapsed + "ms)");
                                }
                                return;
                            }
                            try {
                                if (!response.isSuccessful()) {
                                    NetworkClient.logResult(failureListener, response.code(), body.string());
                                } else {
                                    parseResponse(body, bodyJson, successListener, failureListener);
                                }
                            } catch (Throwable throwable) {
                                NetworkClient.logThrowable(getErrorListener(NetworkRequest.this), throwable);
                            }
                            long callbackElapsed = System.currentTimeMillis() - callbackStart;
                            if (callbackElapsed > 1737450221617L) {
                                System.out.println(callbackElapsed + "ms)");
                            }
                        }
                    });
        } catch (Throwable throwable) {
            NetworkClient.logThrowable(errorListener, throwable);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450221618L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static ActionHolder.ErrorListener getErrorListener(NetworkRequest request) {
        long currentTimeMillis = System.currentTimeMillis();
        ActionHolder.ErrorListener result = request.errorListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450221619L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public abstract static class Builder<T, InstBuilder extends Builder<T, InstBuilder>>
            extends BaseRequest.BaseBuilder<NetworkRequest<T>, T> {

        private ActionHolder.ResponseListener<T> listener;

        private boolean rawBody = false;

        private boolean encodeHeaders = false;

        private boolean compressBody = false;

        private boolean jsonBody = false;

        public Builder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        public static boolean isJsonBody(Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            boolean result = builder.jsonBody;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1737450221618L) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }

        public static boolean isEncodeHeaders(Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            boolean result = builder.encodeHeaders;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1737450221618L) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }

        public static ActionHolder.ResponseListener getListener(Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            ActionHolder.ResponseListener result = builder.listener;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1737450221618L) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }

        public static boolean isCompressBody(Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            boolean result = builder.compressBody;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1737450221618L) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }

        public static boolean isRawBody(Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            boolean result = builder.rawBody;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1737450221618L) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        public InstBuilder setListener(ActionHolder.ResponseListener<T> listener) {
            long currentTimeMillis = System.currentTimeMillis();
            this.listener = listener;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1737450221618L) {
                System.out.println(elapsed + "ms)");
            }
            return (InstBuilder) this;
        }

        public void validate() {
            long currentTimeMillis = System.currentTimeMillis();
            if (data == null) {
                data = new JSONObject();
            }
            if (url == null) {
                IllegalArgumentException exception = new IllegalArgumentException(
                        StringDecoder.decode("")
                );
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1737450221618L) {
                    System.out.println(elapsed + "ms)");
                }
                throw exception;
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1737450221618L) {
                System.out.println(elapsed + "ms)");
            }
        }

        /**
         * 不附加参数请求头
         */
        @SuppressWarnings("unchecked")
        public InstBuilder setEncodeHeaders() {
            long currentTimeMillis = System.currentTimeMillis();
            this.encodeHeaders = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1737450221618L) {
                System.out.println(elapsed + "ms)");
            }
            return (InstBuilder) this;
        }

        /**
         * 压缩请求体
         */
        @SuppressWarnings("unchecked")
        public InstBuilder setCompressBody() {
            long currentTimeMillis = System.currentTimeMillis();
            this.compressBody = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1737450221618L) {
                System.out.println(elapsed + "ms)");
            }
            return (InstBuilder) this;
        }

        /**
         * 请求体直接使用请求数据
         */
        @SuppressWarnings("unchecked")
        public InstBuilder setJsonBody() {
            long currentTimeMillis = System.currentTimeMillis();
            this.jsonBody = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1737450221618L) {
                System.out.println(elapsed + "ms)");
            }
            return (InstBuilder) this;
        }

        /**
         * 请求体不经 Convert 转换
         */
        @SuppressWarnings("unchecked")
        public InstBuilder setRawBody() {
            long currentTimeMillis = System.currentTimeMillis();
            this.rawBody = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1737450221618L) {
                System.out.println(elapsed + "ms)");
            }
            return (InstBuilder) this;
        }
    }

}
