/*
 * Wraps one FileDownloader task for a single URL and republishes its lifecycle through three
 * LiveData streams: success with the target file path, failure wrapped as NetworkError, and
 * progress as one shared Progress object. The constructor creates and configures the task, with
 * its local path derived from the URL through the companion codec, and attaches a listener whose
 * callbacks post to those streams. Nothing downloads until startTask is called, and cancel pauses
 * the task. getProgress reads the fraction done without listeners, from the downloader's memory or
 * its stored record.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp.download

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadLargeFileListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.download.CustomComponentHolder
import com.liulishuo.filedownloader.model.ConnectionModel
import com.liulishuo.filedownloader.model.FileDownloadModel
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkError
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver
import unnamed.DownloadCall
import unnamed.DownloadResult
import unnamed.PathCodec
import unnamed.StringDecoder

class DownloadCallImpl(url: String) : DownloadCall<DownloadResult> {

    /**
     * These streams are created on first use, which may be the first post from the listener.
     * Values arrive through postValue from the download callbacks, so observers receive them on
     * the main thread.
     */
    private val onSuccess by lazy { MutableLiveData<DownloadResult>() }
    private val onFailure by lazy { MutableLiveData<NetworkError>() }
    private val onProgress by lazy { MutableLiveData<Progress>() }

    /**
     * The task is created once per instance and every method here acts on it, so an instance
     * stands for one download.
     */
    private val task = FileDownloader.getImpl().create(url)

    /**
     * Both directions delegate entirely to PathCodec, and encode supplies the local path given to
     * setPath.
     */
    companion object UrlCodec {
        fun encode(url: String): String {
            return PathCodec.encode(url)
        }
        fun decode(encodedUrl: String): String {
            return PathCodec.decode(encodedUrl)
        }
    }

    init {
        // Progress callbacks are capped at 800 per download and spaced at least 1000 ms apart, and
        // up to 100 automatic retries are allowed. Force re-download means an existing file at the
        // path does not count as finished.
        task.addHeader(StringDecoder.decode("bFJTV0hNGnJeUVpJWF5V"), StringDecoder.decode("RFVVXExQQ04="))
            .setCallbackProgressTimes(800)
            .setCallbackProgressMinInterval(1000)
            .setAutoRetryTimes(100)
            .setPath(encode(url))
            .setForceReDownload(true)
            // every callback publishes its state code on the shared progress object
            .setListener(object : FileDownloadLargeFileListener() {
                // One object is mutated and re-posted by every callback, so an observer sees its
                // state at delivery time rather than post time. Since postValue keeps only the
                // latest pending value, rapid status changes can merge into one delivery.
                private val progress = Progress()

                override fun progress(task: BaseDownloadTask, soFar: Long, total: Long) {
                    progress.setStatus(2)
                    progress.setSoFarBytes(soFar)
                    progress.setTotalBytes(total)
                    onProgress.postValue(progress)
                }

                // Pending and paused both set 0, so observers cannot tell them apart from the
                // status alone.
                override fun pending(task: BaseDownloadTask, soFar: Long, total: Long) {
                    progress.setStatus(0)
                    onProgress.postValue(progress)
                }

                // Byte counts are recorded on connect and updated again by each progress
                // callback.
                override fun connected(task: BaseDownloadTask, etag: String?, isContinue: Boolean, soFar: Long, total: Long) {
                    progress.setStatus(3)
                    progress.setSoFarBytes(soFar)
                    progress.setTotalBytes(total)
                    onProgress.postValue(progress)
                }

                // Success is posted before the final status 5 is published.
                override fun completed(task: BaseDownloadTask) {
                    val file = DownloadResult(task.targetFilePath)
                    onSuccess.postValue(file)
                    progress.setStatus(5)
                    onProgress.postValue(progress)
                }

                override fun started(task: BaseDownloadTask) {
                    progress.setStatus(1)
                    onProgress.postValue(progress)
                }

                override fun paused(task: BaseDownloadTask, soFar: Long, total: Long) {
                    progress.setStatus(0)
                    onProgress.postValue(progress)
                }

                // The byte counts keep whatever the last connect or progress callback stored.
                override fun error(task: BaseDownloadTask, error: Throwable) {
                    onFailure.postValue(NetworkError(error))
                    progress.setStatus(4)
                    onProgress.postValue(progress)
                }

                override fun warn(task: BaseDownloadTask) {
                }

            })
    }

    /**
     * The task only starts when it is not already running, so repeated calls during a download are
     * ignored.
     */
    fun startTask() {
        if (!task.isRunning) {
            task.start()
        }
    }

    /**
     * The task is paused rather than discarded, and the listener's paused callback sets status 0.
     */
    override fun cancel() {
        task.pause()
    }

    /**
     * The observer only receives values while owner is active. Returning this lets observe calls
     * be chained.
     */
    override fun observeSuccess(owner: LifecycleOwner, observer: Observer<DownloadResult>): DownloadCall<DownloadResult> {
        onSuccess.observe(owner, observer)
        return this
    }

    override fun observeError(owner: LifecycleOwner, observer: Observer<NetworkError>): DownloadCall<DownloadResult> {
        onFailure.observe(owner, observer)
        return this
    }

    override fun observeProgress(owner: LifecycleOwner, observer: NetworkObserver<Progress>): DownloadCall<DownloadResult> {
        onProgress.observe(owner, observer)
        return this
    }

    /**
     * These observers are not tied to any lifecycle and stay registered until removed from the
     * LiveData.
     */
    override fun observeSuccessForever(observer: Observer<DownloadResult>): DownloadCall<DownloadResult> {
        onSuccess.observeForever(observer)
        return this
    }

    override fun observeErrorForever(observer: Observer<NetworkError>): DownloadCall<DownloadResult> {
        onFailure.observeForever(observer)
        return this
    }

    override fun observeProgressForever(observer: NetworkObserver<Progress>): DownloadCall<DownloadResult> {
        onProgress.observeForever(observer)
        return this
    }

    fun isTaskRunning(): Boolean {
        return task.isRunning
    }

    /**
     * Returns the downloaded fraction. The in-memory counters are used whenever they report a
     * non-zero total; for example, 300 of 1200 gives 0.25.
     */
    fun getProgress(): Double {
        val id = task.id
        val soFar = FileDownloader.getImpl().getSoFar(id)
        val total = FileDownloader.getImpl().getTotal(id)
        if (total != 0L) {
            return soFar * 1.0 / total
        }
        // not tracked in memory: fall back to the stored download record
        val database = CustomComponentHolder.getImpl().getDatabaseInstance()
        val model: FileDownloadModel? = database.find(id)
        var ratio = 0.0
        // A missing record or a zero total returns 0.0, which avoids a division by zero.
        if (model != null && model.total != 0L) {
            val connectionCount = model.connectionCount
            // A single connection keeps its offset in soFar. Multiple connections sum their
            // offsets; for example, 200+150+250 = 600 of 1000 gives 0.6.
            if (connectionCount <= 1) {
                ratio = model.soFar.toDouble()
            } else {
                val connections = database.findConnectionModel(id)
                // If the stored rows do not match connectionCount, ratio stays 0.0 and the
                // division still yields 0.0.
                if (connections != null && connections.size == connectionCount) {
                    ratio = ConnectionModel.getTotalOffset(connections).toDouble()
                }
            }
            ratio /= model.total.toDouble()
        }
        return ratio
    }


}
