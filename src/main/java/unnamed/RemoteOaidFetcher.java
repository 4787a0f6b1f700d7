package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the device's OAID from a URL: the answer's text is the id. The callback runs on the main
 * thread with the id, or with the HTTP status of a failed answer (-1 when none came).
 */
public class RemoteOaidFetcher {
    private final Callback callback;

    public interface Callback {
        void onSuccess(@NonNull String id);

        void onError(int code);
    }

    public RemoteOaidFetcher(Callback callback) {
        this.callback = callback;
    }

    public void start(Context context, String url) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            MainThreadRunner.post(() -> callback.onError(-1));
            return;
        }
        NetworkClient.getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                MainThreadRunner.post(() -> callback.onError(-1));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    String id = body != null ? body.string().trim() : "";
                    if (response.isSuccessful() && !id.isEmpty()) {
                        MainThreadRunner.post(() -> callback.onSuccess(id));
                    } else {
                        MainThreadRunner.post(() -> callback.onError(response.code()));
                    }
                }
            }
        });
    }
}
