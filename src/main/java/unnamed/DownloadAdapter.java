package unnamed;

/**
 * Listener of one {@link DownloadTask}; each method does nothing unless overridden. All run on the
 * main thread, in this order: onPending when the task starts, onStart when the server answers (with
 * the total size, -1 when unknown), onProgress as bytes arrive, then onComplete (the file is at the
 * task's path), onError, or onPaused followed by onCancel when the task is paused. onWarn tells that
 * start was called on a task that is still running.
 */
public class DownloadAdapter {
    public void onPending(DownloadTask task, int soFar, int total) {
    }

    public void onStart(DownloadTask task, int soFar, int total) {
    }

    public void onProgress(DownloadTask task, int soFar, int total) {
    }

    public void onPaused(DownloadTask task, int soFar, int total) {
    }

    public void onComplete(DownloadTask task) {
    }

    public void onError(DownloadTask task, Throwable e) {
    }

    public void onCancel(DownloadTask task) {
    }

    public void onWarn(DownloadTask task) {
    }
}
