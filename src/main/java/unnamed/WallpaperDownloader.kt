package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File

/**
 * 壁纸下载管理类
 * 负责管理壁纸下载任务，包括任务队列构建和回调处理
 *
 * @param activity 当前Activity
 * @param wallpapers 待下载的壁纸列表
 * @param callback 下载状态回调函数
 */
class WallpaperDownloader(activity: Activity, wallpapers: ArrayList<WallPaperBean>, callback: (Int) -> Unit ) {

    var activity: Activity = activity
    var wallpapers: ArrayList<WallPaperBean> = wallpapers
    var callback: (Int) -> Unit = callback
    var remainingTasks: Int = 0
    

    /**
     * 构建下载任务列表
     * 检查本地文件是否存在，存在的跳过
     *
     * @param wallpapers 壁纸列表
     * @return 下载任务列表
     */
    private fun buildDownloadTasks(wallpapers: ArrayList<WallPaperBean>): ArrayList<DownloadTask> {
        val downloadTasks = ArrayList<DownloadTask>()
        
        wallpapers.forEach { wallPaperBean ->
            val filePath: String = WallPaperModuleHelper.getWallpaperFilePath(
                MainApplication.getCurrentApplication(), wallPaperBean
            )
            val file = File(filePath)
            Tag.logDefaultTag(StringDecoder.encodedString("") + filePath)
            
            if (!file.exists()) {
                downloadTasks.add(
                    DownloadClient.getInstance()
                        .create(wallPaperBean.downloadUrl)
                        .setPath(filePath)
                )
            }
        }
        
        return downloadTasks
    }

    /**
     * 创建下载任务监听器
     * 处理下载成功和失败回调
     *
     * @return DownloadAdapter实例
     */
    private fun createTaskListener(): DownloadAdapter {
        return object : DownloadAdapter() {
            override fun onPending(task: DownloadTask?, currentOffset: Int, totalLength: Int) {
                // 暂不使用
            }

            override fun onStart(task: DownloadTask?, currentOffset: Int, totalLength: Int) {
                // 暂不使用
            }

            override fun onProgress(task: DownloadTask?, currentOffset: Int, totalLength: Int) {
                // 暂不使用
            }

            override fun onError(task: DownloadTask?, e: Throwable?) {
                // 壁纸下载失败回调
                AppStateManager.hideProgressBar()
                callback.invoke(500) // 失败回调
            }

            override fun onComplete(task: DownloadTask?) {
                // 壁纸下载成功回调
                remainingTasks--
                if (remainingTasks == 0) {
                    AppStateManager.hideProgressBar(activity)
                    callback.invoke(200) // 成功回调
                }
            }

            override fun onCancel(task: DownloadTask?) {
                // 暂不使用
            }
        }
    }

    /**
     * 开始下载
     * 检查本地文件，构建下载任务队列并启动下载
     */
    public fun startDownload() {
        val downloadTasks = buildDownloadTasks(wallpapers)
        Tag.logDefaultTag(StringDecoder.encodedString("") + downloadTasks.size)
        
        if (downloadTasks.size <= 0) {
            callback.invoke(200) // 无需下载，直接回调成功
            return
        }
        
        AppStateManager.showProgressBar(StringDecoder.encodedString(""), activity = activity)
        remainingTasks = downloadTasks.size
        
        val downloadQueue = DownloadQueue(createTaskListener())
        downloadTasks.forEach { downloadQueue.enqueue(it) }
    }

}
