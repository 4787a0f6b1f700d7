package unnamed;

public interface ProgressListener {
    void onProgress(double progress);

    void onStatus(int status, String message);
}
