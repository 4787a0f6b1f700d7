package unnamed

import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import java.io.File

/**
 * Makes a gravity wallpaper ready for its preview: its theme file, fetched from the wallpaper's
 * image, is kept in the model folder, where [GravityInfo.filePath] names it. A file already there is
 * used as it is.
 */
class UnlockTask(private val listener: UnlockListener) {

    fun start(bean: GravityBean) {
        val file = File(WallPaperModuleHelper.getVideoWallpaperDir(), GravityInfo(bean).filePath)
        if (file.exists()) {
            listener.onSuccess(bean.id)
            return
        }
        val url = bean.previewImage
        if (url.isNullOrEmpty()) {
            listener.onFailure(bean.id)
            return
        }
        DownloadClient.getInstance().create(url).setPath(file.path).setListener(object : DownloadAdapter() {
            override fun onComplete(task: DownloadTask?) {
                listener.onSuccess(bean.id)
            }

            override fun onError(task: DownloadTask?, e: Throwable?) {
                listener.onFailure(bean.id)
            }
        }).start()
    }
}
