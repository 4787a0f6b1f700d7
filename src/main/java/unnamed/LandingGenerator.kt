package unnamed

import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import java.io.File

/**
 * Makes an element group ready for the landing renderer: its picture is fetched into the image cache
 * (once), then the callback gets the number of elements the scene takes, at most maxElements.
 */
class LandingGenerator(private val maxElements: Int, private val callback: LoadCallback) {

    fun generate(group: LandingElementGroupBean) {
        val amount = minOf(maxOf(group.elementTotal, group.elements.size), maxElements)
        val url = group.imgUrl
        val target = File(WallPaperModuleHelper.imageCacheDir, (group.groupCode ?: "group") + ".img")
        if (url.isNullOrEmpty() || target.exists()) {
            callback.onSuccess(amount)
            return
        }
        DownloadClient.getInstance().create(url).setPath(target.path).setListener(object : DownloadAdapter() {
            override fun onComplete(task: DownloadTask) = callback.onSuccess(amount)

            override fun onError(task: DownloadTask, e: Throwable) = callback.onFailure(-1)
        }).start()
    }
}
