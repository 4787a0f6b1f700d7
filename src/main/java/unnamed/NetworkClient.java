package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.pipi.wallpaper.networkv2.NetConfigHelper;

import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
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

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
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
