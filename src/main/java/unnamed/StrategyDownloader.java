package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 把自动策略文件下载到 StrategyManager 给它的位置（后台线程），成功时交回文件路径。
 * 读不出的文件再下载一次（每个策略一次），下好后交 StrategyManager 重新读取。
 */
public class StrategyDownloader {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> retried = ConcurrentHashMap.newKeySet();

    public void download(String name, String url, ResultCallback3<String> callback) {
        executor.execute(() -> {
            File file = StrategyManager.getInstance().getStrategyFile(name);
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    callback.onFail("HTTP " + connection.getResponseCode());
                    return;
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                }
                callback.onSuccess(file.getPath());
            } catch (Exception e) {
                file.delete();
                callback.onFail(String.valueOf(e.getMessage()));
            } finally {
                if (connection != null) connection.disconnect();
            }
        });
    }

    public void retryDownload(String name, String url) {
        if (!retried.add(name)) return;
        download(name, url, new ResultCallback3<String>() {
            @Override
            public void onSuccess(String path) {
                StrategyManager.getInstance().applyStrategy(name, url);
            }

            @Override
            public void onFail(String message) {
                Logger2.warn("StrategyDownloader", "retry of " + name + " failed: " + message);
            }
        });
    }
}
