package unnamed

import android.text.TextUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import java.util.Collections
import java.util.LinkedList

class DownloadQueue(private val listener: DownloadAdapter = DownloadAdapter()) {
    private val pending: MutableList<DownloadTask>
    private val enqueuedKeys: LinkedList<String>
    private var busy = false

    private fun taskKey(task: DownloadTask): String {
        return task.getPath() + "_" + task.getUrl()
    }

    private fun processNext() {
        val task = pollTask()
        if (task == null) {
            busy = false
            return
        }
        busy = true
        val key = taskKey(task)
        val url = task.getUrl()
        if (enqueuedKeys.contains(key) || TextUtils.isEmpty(url)) {
            log(EncodedStrings.decode("") + task.getPath())
            processNext()
            return
        }
        enqueuedKeys.add(key)
        val savePath = task.getPath()
        if (java.io.File(savePath).exists()) {
            log(EncodedStrings.decode("") + task.getPath())
            processNext()
            return
        }
        DownloadClient.getInstance().create(url)
            .setPath(savePath)
            .setListener(object : DownloadAdapter() {
                public override fun onStart(e: unnamed.DownloadTask?, current: Int, total: Int) {
                    log(EncodedStrings.decode(""))
                    listener.onStart(e, current, total)
                }

                public override fun onProgress(downloadTask: unnamed.DownloadTask?, i: Int, i1: Int) {
                    log(EncodedStrings.decode("") + url + EncodedStrings.decode("") + i + "/" + i1)
                    listener.onProgress(downloadTask, i, i1)
                }

                public override fun onComplete(task: unnamed.DownloadTask?) {
                    log(EncodedStrings.decode("") + url + ")")
                    listener.onComplete(task)
                    processNext()
                }

                public override fun onError(task: unnamed.DownloadTask?, e: Throwable?) {
                    log(EncodedStrings.decode("") + url)
                    enqueuedKeys.remove(key)
                    listener.onError(task, e)
                    processNext()
                }

                public override fun onPaused(task: unnamed.DownloadTask?, i: Int, i1: Int) {
                }

                public override fun onWarn(task: unnamed.DownloadTask?) {
                }
            }).start()
    }

    private fun log(msg: String) {
        Tag.logDefaultTag(msg, EncodedStrings.decode(""))
    }

    private fun pollTask(): DownloadTask? {
        return if (pending.size > 0) {
            pending.removeAt(0)
        } else null
    }

    fun enqueue(task: DownloadTask) {
        pending.add(0, task)
        if (!busy) {
            processNext()
        }
    }

    fun clearAll() {
        pending.clear()
        enqueuedKeys.clear()
    }

    init {
        pending = Collections.synchronizedList(ArrayList<DownloadTask>())
        enqueuedKeys = LinkedList<String>()
    }
}
