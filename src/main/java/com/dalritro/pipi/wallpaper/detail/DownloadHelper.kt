package com.dalritro.pipi.wallpaper.detail

import android.content.Context
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import java.util.LinkedList
import kotlin.jvm.internal.Ref
import unnamed.DownloadCallback
import unnamed.DownloadClient

/**
 * Downloads wallpapers to [WallPaperModuleHelper.getWallpaperFilePath]: one at the user's request, told
 * to a [DownloadCallback], or ahead of time in the background, one after the other.
 */
object DownloadHelper {
    /** The wallpapers queued or being fetched ahead of time. */
    val downloadingIds = HashSet<Int>()

    private val queue = LinkedList<WallPaperBean>()
    private var running = false
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /** Downloads [bean] now; a file that is already there is reported at once. */
    fun download(context: Context, bean: WallPaperBean, callback: DownloadCallback<WallPaperBean>?) {
        val path = Ref.ObjectRef<String>()
        path.element = WallPaperModuleHelper.getWallpaperFilePath(context, bean)
        if (File(path.element).exists()) {
            callback?.onSuccess(bean)
            return
        }
        DownloadClient.getInstance().create(sourceOf(bean)).setPath(path.element)
            .setListener(DownloadHelperAdapter2(path, bean, callback)).start()
    }

    /** Fetches [bean] in the background, after the wallpapers queued before it. */
    fun download(bean: WallPaperBean) {
        if (downloadingIds.contains(bean.id) || File(WallPaperModuleHelper.getWallpaperFilePath(context, bean)).exists()) {
            return
        }
        downloadingIds.add(bean.id)
        queue.add(bean)
        if (!running) startNext()
    }

    /** Starts the next background download, if any. */
    fun startNext() {
        val bean = queue.poll()
        running = bean != null
        if (bean == null) return
        val ref = Ref.ObjectRef<WallPaperBean>()
        ref.element = bean
        DownloadClient.getInstance().create(sourceOf(bean))
            .setPath(WallPaperModuleHelper.getWallpaperFilePath(context, bean))
            .setListener(DownloadHelperAdapter1(ref)).start()
    }

    /** Forgets the background downloads, as after the cache was cleared. */
    fun resetDownloadState() {
        queue.clear()
        downloadingIds.clear()
        running = false
    }

    private fun sourceOf(bean: WallPaperBean): String =
        if (bean.downloadUrl.isNullOrEmpty()) bean.videoUrl.orEmpty() else bean.downloadUrl!!
}
