package unnamed;

/**
 * Creates the app's downloads ({@link DownloadTask}); the transfers run on {@link NetworkClient}'s
 * OkHttp client.
 */
public final class DownloadClient {
    private static final DownloadClient INSTANCE = new DownloadClient();

    private DownloadClient() {
    }

    public static DownloadClient getInstance() {
        return INSTANCE;
    }

    /** A new download of url; it starts with {@link DownloadTask#start()}. */
    public DownloadTask create(String url) {
        return new DownloadTask(url);
    }
}
