package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.pipi.wallpaper.networkv2.NetConfigHelper;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's HTTP client: one OkHttp client for all requests to the backend at
 * {@link NetConfigHelper#getBaseUrl()}. A request with a JSON body is a POST, one without is a GET.
 * An answer with a 2xx status and a JSON object body goes to {@link JsonCallback#onSuccess}; any
 * other status, an unreadable body or a failed connection goes to {@link JsonCallback#onFailure}
 * (with the error body when it is JSON, else null). Callbacks run on the main thread.
 * <p>
 * The backend's paths: {@code KIND/list} (a page of records; body fields {@code page} from 1,
 * {@code pageSize}, {@code keyword}, {@code orderBy} and any record field to filter by),
 * {@code KIND/detail} ({@code id}), {@code config/NAME}, {@code user/info}, {@code event}; the answer's
 * data stands under the key "" (see the stand-in, {@code stubs/backend/BackendServer}).
 */
public final class NetworkClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    private NetworkClient() {
    }

    /** The answer to one request to the backend. */
    public interface JsonCallback {
        void onSuccess(JSONObject json);

        void onFailure(JSONObject json);
    }

    /** A request tagged with it is sent again, up to count times, while it fails to connect. */
    public static final class RetryCountTag {
        final int count;

        public RetryCountTag(int count) {
            this.count = count;
        }
    }

    /** Tells which attempt a request is and the URL that it belongs to. */
    public static final class RequestInfoTag {
        public final int attempt;
        public final String url;

        public RequestInfoTag(int attempt, String url) {
            this.attempt = attempt;
            this.url = url;
        }
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(NetworkClient::retry)
                    .build();
        }
        return client;
    }

    private static Response retry(Interceptor.Chain chain) throws IOException {
        RetryCountTag tag = chain.request().tag(RetryCountTag.class);
        for (int attempt = 0; ; attempt++) {
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                if (tag == null || attempt >= tag.count) throw e;
            }
        }
    }

    /** The HTTP method of a Volley {@link com.android.volley.Request.Method} code. */
    public static String methodName(int method) {
        switch (method) {
            case com.android.volley.Request.Method.POST:
                return "POST";
            case com.android.volley.Request.Method.PUT:
                return "PUT";
            case com.android.volley.Request.Method.DELETE:
                return "DELETE";
            case com.android.volley.Request.Method.HEAD:
                return "HEAD";
            case com.android.volley.Request.Method.OPTIONS:
                return "OPTIONS";
            case com.android.volley.Request.Method.TRACE:
                return "TRACE";
            case com.android.volley.Request.Method.PATCH:
                return "PATCH";
            default:
                return "GET";
        }
    }

    /** Logs the throwable and hands it, as a VolleyError, to the listener on the main thread. */
    public static void logThrowable(ActionHolder.ErrorListener listener, Throwable t) {
        Logger2.log("NetworkClient", t);
        if (listener != null) MAIN.post(() -> listener.onError(new VolleyError(t)));
    }

    /** Logs a failed answer and hands it, as a VolleyError with the code, to the listener on the main thread. */
    public static void logResult(ActionHolder.ErrorListener listener, int code, String message) {
        Logger2.log("NetworkClient", code + " " + message);
        if (listener != null) {
            MAIN.post(() -> listener.onError(new VolleyError(new NetworkResponse(code, new byte[0], false, 0, (java.util.List<com.android.volley.Header>) null))));
        }
    }

    /** The URL of a backend path: the base URL with the path appended. */
    public static String url(String path) {
        String base = NetConfigHelper.getBaseUrl();
        if (base.endsWith("/") && path.startsWith("/")) return base + path.substring(1);
        if (!base.endsWith("/") && !path.startsWith("/")) return base + "/" + path;
        return base + path;
    }

    /** Sends body (POST) or nothing (GET, when body is null) to the backend path. */
    public static void request(String path, JSONObject body, JsonCallback callback) {
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(url(path));
        } catch (IllegalArgumentException e) {
            deliver(callback, false, null);
            return;
        }
        JSONObject common = RequestHeaderManager.getHeaders();
        if (common != null) {
            builder.addHeader(RequestHeaderManager.HEADER, URLEncoder.encode(common.toString(), StandardCharsets.UTF_8));
        }
        if (body != null) builder.post(RequestBody.create(body.toString(), JSON));
        getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                deliver(callback, false, null);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                JSONObject json = null;
                try (ResponseBody responseBody = response.body()) {
                    json = new JSONObject(responseBody.string());
                } catch (Exception e) {
                    // not a JSON object: json stays null
                }
                deliver(callback, response.isSuccessful() && json != null, json);
            }
        });
    }

    private static void deliver(JsonCallback callback, boolean success, JSONObject json) {
        MAIN.post(() -> {
            if (success) callback.onSuccess(json);
            else callback.onFailure(json);
        });
    }
}
