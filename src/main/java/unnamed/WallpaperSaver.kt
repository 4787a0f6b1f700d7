package unnamed

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log

import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.BigImageBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

object WallpaperSaver {
    fun saveImageStream(context: Context?, inputStream: InputStream?, fileName: String, callback: DownloadCallback) {
        ThreadUtils.getIoPool().submit { writeImageStream(context, inputStream, fileName, callback) }
    }

    interface DownloadCallback {
        fun onComplete()
        fun onError()
        fun onProgress(progress: Int, total: Int)
    }

    /**
     * 下载壁纸图片并保存到相册
     */
    fun cacheBigImage(context: Context?, bean: WallPaperBean, callback: DownloadCallback) {
        val wallpaperDir = WallPaperModuleHelper.getWallpaperCacheDir(context!!)
        val imageGroup = bean.imageGroup
        val downloadUrl = if (imageGroup != null && imageGroup.size > 0) {
            val imageBean: BigImageBean = imageGroup[0]
            imageBean.img_url
        } else {
            bean.wallpaperImg
        }
        val imgName = cutAfterDelimiter(downloadUrl)
        val destPath = wallpaperDir + File.separator.toString() + bean.id + imgName
        DownloadClient.getInstance()
            .create(downloadUrl)
            .setPath(destPath)
            .setListener(object : DownloadAdapter() {
                override fun onComplete(task: DownloadTask) {
                    val file = File(destPath)
                    if (file.exists()) {
                        var inputStream: InputStream? = null
                        try {
                            inputStream = FileInputStream(file)
                            saveImageStream(
                                context,
                                inputStream,
                                bean.id.toString() + StringDecoder.decode("") + cutAfterDelimiter(bean.wallpaperImg),
                                callback
                            )
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onProgress(task: DownloadTask, current: Int, total: Int) {

                }

                override fun onStart(task: DownloadTask, current: Int, total: Int) {

                }

                override fun onPaused(task: DownloadTask, current: Int, total: Int) {

                }

                override fun onCancel(task: DownloadTask) {

                }

                override fun onError(task: DownloadTask, e: Throwable) {
                    callback.onError()
                }
            }).start()
    }

    /**
     * 保存壁纸到相册
     */
    fun saveWallpaper(context: Context?, bean: WallPaperBean, callback: DownloadCallback) {
        val wallpaperFilePath = WallPaperModuleHelper.getWallpaperFilePath(context!!, bean)
        val existingFile = File(wallpaperFilePath)
        if (existingFile.exists()) {
            try {
                val inputStream = FileInputStream(existingFile)
                saveStreamAsync(
                    context, inputStream,
                    bean.id.toString() + StringDecoder.decode(""),
                    callback
                )
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        } else {
            val downloadUrl = bean.downloadUrl
            DownloadClient.getInstance()
                .create(downloadUrl)
                .setPath(wallpaperFilePath)
                .setListener(object : DownloadAdapter() {
                    override fun onComplete(task: DownloadTask) {
                        val downloaded = File(wallpaperFilePath)
                        if (downloaded.exists()) {
                            try {
                                val inputStream = FileInputStream(downloaded)
                                saveStreamAsync(
                                    context, inputStream,
                                    bean.id.toString() + StringDecoder.decode(""),
                                    callback
                                )
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onProgress(task: DownloadTask, current: Int, total: Int) {
                        callback.onProgress(current, total)
                    }

                    override fun onStart(task: DownloadTask, current: Int, total: Int) {

                    }

                    override fun onPaused(task: DownloadTask, current: Int, total: Int) {

                    }

                    override fun onCancel(task: DownloadTask) {

                    }

                    override fun onError(task: DownloadTask, e: Throwable) {
                        callback.onError()
                    }
                }).start()
        }
    }

    // 0 查询视频，1 查询图片
    fun isSavedInGallery(context: Context, fileName: String, resourceType: Int): Boolean {
        when (resourceType) {
            0 -> return videoExists(context, fileName)
            1 -> return imageExists(context, fileName)
            else -> return false
        }
    }

    private fun saveStreamAsync(context: Context, inputStream: InputStream, fileName: String, callback: DownloadCallback) {
        ThreadUtils.getIoPool().submit { writeVideoStream(context, inputStream, fileName, callback) }
    }

    private fun writeVideoStream(context: Context?, inputStream: InputStream?, fileName: String, callback: DownloadCallback) {
        if (context != null && inputStream != null) {

            //判断文件名是否有效
            if (TextUtils.isEmpty(fileName)) {
                return
            }
            val fileUri: Uri? = insertVideo(context, fileName)

            //插入视频失败
            if (null == fileUri) {
                return
            }
            try {
                var outputStream = context.contentResolver.openOutputStream(fileUri)
                val buffer = ByteArray(1024)
                var length: Int
                do {
                    length = inputStream.read(buffer)
                    if (length != -1) {
                        outputStream!!.write(buffer, 0, length)
                        outputStream.flush()
                    }
                } while (length != -1)

                inputStream.close()
                outputStream!!.close()
                callback.onComplete()
            } catch (exception: Exception) {
                callback.onError()
                Log.d(StringDecoder.decode(""), exception.localizedMessage)
            }
        }
    }

    private fun writeImageStream(context: Context?, inputStream: InputStream?, fileName: String, callback: DownloadCallback) {
        if (context != null && inputStream != null) {

            //判断文件名是否有效
            if (TextUtils.isEmpty(fileName)) {
                return
            }
            var fileUri: Uri? = insertImage(context, fileName)
            if (null == fileUri) {
                return
            }
            try {
                var outputStream = context.contentResolver.openOutputStream(fileUri!!)
                val buffer = ByteArray(1024)
                var length: Int
                do {
                    length = inputStream.read(buffer)
                    if (length != -1) {
                        outputStream!!.write(buffer, 0, length)
                        outputStream.flush()
                    }
                } while (length != -1)

                inputStream.close()
                outputStream!!.close()
                callback.onComplete()
            } catch (exception: Exception) {
                callback.onError()
                Log.d(StringDecoder.decode(""), exception.localizedMessage)
            }
        }
    }

    private fun insertVideo(context: Context, fileName: String): Uri? {
        val contentValues = ContentValues()
        contentValues.put(StringDecoder.decode(""), fileName)
        contentValues.put(StringDecoder.decode(""), StringDecoder.decode(""))
        if (Build.VERSION.SDK_INT >= 29) {
            contentValues.put(StringDecoder.decode(""), Environment.DIRECTORY_MOVIES)
        } else {
            contentValues.put(
                StringDecoder.decode(""), Environment.getExternalStorageDirectory().toString()
                        + File.separator
                        + Environment.DIRECTORY_MOVIES
                        + File.separator + fileName
            )
        }
        return context.contentResolver
            .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
    }

    private fun insertImage(context: Context, fileName: String): Uri? {
        val contentValues = ContentValues()
        contentValues.put(StringDecoder.decode(""), fileName)
        if (Build.VERSION.SDK_INT >= 29) {
            contentValues.put(StringDecoder.decode(""), Environment.DIRECTORY_PICTURES)
        } else {
            contentValues.put(
                StringDecoder.decode(""), Environment.getExternalStorageDirectory().toString()
                        + File.separator
                        + Environment.DIRECTORY_PICTURES
                        + File.separator + fileName
            )
        }
        return context.contentResolver
            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
    }

    private fun videoExists(context: Context, fileName: String): Boolean {
        try {
            val cursor = context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null
            )
            cursor!!.use {
                val columnIndex = cursor.getColumnIndex(StringDecoder.decode(""))
                while (cursor.moveToNext()) {
                    val name = cursor.getString(columnIndex)
                    if (fileName.contains(name)) {
                        return true
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return false
    }

    private fun imageExists(context: Context, fileName: String): Boolean {
        try {
            val cursor = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null
            )
            cursor!!.use {
                val columnIndex = cursor.getColumnIndex(StringDecoder.decode(""))
                while (cursor.moveToNext()) {
                    val name = cursor.getString(columnIndex)
                    if (fileName.contains(name)) {
                        return true
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return false
    }

    /**
     * 截取从分隔符开始的部分，失败时返回空字符串
     */
    private fun cutAfterDelimiter(path: String?): String {
        return try {
            val startIndex: Int = path!!.indexOf(StringDecoder.decode(""), 0, false)
            val targetStr = path.substring(startIndex)
            Log.i(
                StringDecoder.decode(""),
                StringDecoder.decode("") + targetStr
            )
            targetStr
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
