/*
 * Receives the lifecycle of a download as callbacks, from pending to completed, including errors,
 * pauses and retries. Each callback carries a FileDownloader MessageSnapshot. The listener can
 * also report and reset its own state.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface DownloadListener {

    void onPending(MessageSnapshot snapshot);

    void onStarted(MessageSnapshot snapshot);

    void onConnected(MessageSnapshot snapshot);

    void onProgress(MessageSnapshot snapshot);

    void onWarn(MessageSnapshot snapshot);

    void onError(MessageSnapshot snapshot);

    void onPaused(MessageSnapshot snapshot);

    void onCompleted(MessageSnapshot snapshot);

    void onBlockComplete(MessageSnapshot snapshot);

    void onRetry(MessageSnapshot snapshot);

    void clearState();

    boolean isInterrupted();

    boolean isTransferring();

    boolean isValid();

    /**
     * Unlike the snapshot callbacks, this one receives the task's record and options from
     * DownloadTask.
     */
    void onStart(DownloadTask.DownloadTaskRecord downloadRecord, DownloadTask.DownloadTaskOptions options);

    void reset();
}
