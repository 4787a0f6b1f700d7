package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One download: the file at a URL saved to a path, its progress told to a {@link DownloadAdapter}.
 * The bytes go to "path.tmp" first, which becomes the file at path once the whole body has arrived.
 */
public class DownloadTask {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private String path;
    private DownloadAdapter listener = new DownloadAdapter();
    private Call call;
    private volatile int soFar;
    private volatile int total = -1;

    DownloadTask(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public DownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public DownloadTask setListener(DownloadAdapter listener) {
        this.listener = listener;
        return this;
    }

    public synchronized boolean isRunning() {
        return call != null;
    }

    /** Starts the transfer; a task that is still running only gets onWarn. */
    public synchronized void start() {
        if (call != null) {
            post(() -> listener.onWarn(this));
            return;
        }
        soFar = 0;
        total = -1;
        post(() -> listener.onPending(this, 0, total));
        try {
            call = NetworkClient.getClient().newCall(new Request.Builder().url(url).build());
        } catch (IllegalArgumentException e) {
            finish(e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call c, @NonNull IOException e) {
                if (c.isCanceled()) return;
                finish(e);
            }

            @Override
            public void onResponse(@NonNull Call c, @NonNull Response response) {
                try {
                    save(response);
                    finish(null);
                } catch (IOException e) {
                    if (!c.isCanceled()) finish(e);
                }
            }
        });
    }

    /** Stops the transfer: onPaused, then onCancel. */
    public synchronized void pause() {
        if (call == null) return;
        call.cancel();
        call = null;
        post(() -> {
            listener.onPaused(this, soFar, total);
            listener.onCancel(this);
        });
    }

    private void save(Response response) throws IOException {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            total = (int) body.contentLength();
            post(() -> listener.onStart(this, 0, total));
            File target = new File(path);
            File parent = target.getParentFile();
            if (parent != null) parent.mkdirs();
            File tmp = new File(path + ".tmp");
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    soFar += n;
                    int now = soFar;
                    post(() -> listener.onProgress(this, now, total));
                }
            }
            if (!tmp.renameTo(target)) throw new IOException("cannot write " + path);
        }
    }

    private void finish(Throwable error) {
        synchronized (this) {
            call = null;
        }
        post(() -> {
            if (error == null) listener.onComplete(this);
            else listener.onError(this, error);
        });
    }

    private static void post(Runnable r) {
        MAIN.post(r);
    }
}
