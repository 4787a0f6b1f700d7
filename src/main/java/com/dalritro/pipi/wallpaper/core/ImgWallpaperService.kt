package com.dalritro.pipi.wallpaper.core

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.text.TextUtils
import android.view.SurfaceHolder
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.UriUtils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import org.greenrobot.eventbus.EventBus
import unnamed.ActionLogger
import unnamed.EventMessage2
import unnamed.StringDecoder

class ImgWallpaperService : WallpaperService() {
    private var engine: WallpaperEngine? = null
    private val engines = mutableListOf<WallpaperEngine>()
    override fun onCreateEngine(): WallpaperService.Engine {
        engine = WallpaperEngine()
        engines.add(engine!!)
        return engine!!
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (null != intent && null != engine) {
            val refresh = intent.getStringExtra(StringDecoder.decode(""))
            if (TextUtils.equals(refresh, StringDecoder.decode(""))) {
                engine?.refreshWallpaper()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    inner class WallpaperEngine : WallpaperService.Engine() {
        private fun decodeWallpaperBitmap(): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val bean = loadBean() ?: return null
                val path = bean.localPathBean?.path ?: ""
                val type = bean.localPathBean?.type ?: 0
                val file = when (type) {
                    0 -> File(path)
                    1 -> UriUtils.uri2File(Uri.parse(path))
                    else -> File("")
                }
                if (!file.exists()) {
                    return null
                }
                val bitmap1 = BitmapFactory.decodeFile(file.path)
                val imgWidth = bitmap1.width
                val imgHeight = bitmap1.height
                val screenWidth = ScreenUtils.getScreenWidth()
                val screenHeight = ScreenUtils.getScreenHeight()

                var offsetX = 0f
                var scale: Float = screenWidth.toFloat() / imgWidth
                val scaleHeight: Float = screenHeight.toFloat() / imgHeight

                if (scale > scaleHeight) {
                } else {
                    scale = scaleHeight
                    offsetX = (imgWidth * scale - screenWidth) / 2
                }

                val matrix = Matrix()
                matrix.postScale(scale, scale)
                matrix.postTranslate(offsetX, 0f) // 设置偏移量（以像素为单位）

                bitmap = Bitmap.createBitmap(
                    bitmap1,
                    0,
                    0,
                    bitmap1.width,
                    bitmap1.height,
                    matrix,
                    true
                )
            } catch (_: Exception) {
            }
            return bitmap
        }

        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            if (null == holder) return
            val bitmap = decodeWallpaperBitmap() ?: return
            val canvas = holder.lockCanvas()
            canvas.drawBitmap(bitmap, 0f, 0f, Paint())
            holder.unlockCanvasAndPost(canvas)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
        }

        override fun onDestroy() {
            super.onDestroy()
            engines.remove(this)
            if (engine === this) engine = engines.lastOrNull()
        }

        fun refreshWallpaper() {
            if (null == surfaceHolder) return
            val bitmap = decodeWallpaperBitmap()
            bitmap ?: return
            val canvas = surfaceHolder.lockCanvas()
            canvas.drawBitmap(bitmap, 0f, 0f, Paint())
            surfaceHolder.unlockCanvasAndPost(canvas)
            //刷新页面
            EventBus.getDefault().post(EventMessage2())
        }
    }

    companion object {
        const val REQUEST_CODE = 100

        private fun loadBean(): WallPaperBean? {
            var bean: WallPaperBean? = null
            try {
                bean = GsonUtils.fromJson(
                    SPUtils.getInstance().getString(StringDecoder.decode("")),
                    WallPaperBean::class.java
                )
            } catch (_: Exception) {
            }
            return bean
        }

        private fun saveBean(bean: WallPaperBean) {
            val beanStr = GsonUtils.toJson(bean)
            SPUtils.getInstance().put(StringDecoder.decode(""), beanStr)
        }

        fun requestSetWallpaper(
            activity: Activity,
            bean: WallPaperBean
        ) {
            //存储数据信息到本地
            saveBean(bean)
            if (isWallpaperActive(activity)) {
                startWallpaperService(activity)
            } else {
                val intent = Intent(StringDecoder.decode(""))
                intent.putExtra(
                    StringDecoder.decode(""),
                    ComponentName(activity.application, ImgWallpaperService::class.java)
                )
                ActionLogger.enableSkipAds()
                activity.startActivityForResult(intent, REQUEST_CODE)
            }
        }


        private fun startWallpaperService(context: Context) {
            val serviceIntent = Intent(context, ImgWallpaperService::class.java)
            serviceIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            context.startService(serviceIntent)
        }

        fun isWallpaperActive(context: Context?): Boolean {
            val instance = WallpaperManager.getInstance(context)

            if (null != instance) {
                val info = instance.wallpaperInfo
                if (null != info && null != context && ImgWallpaperService::class.java.name.equals(
                        info.serviceName,
                        true
                    ) && context.packageName.equals(info.packageName, true)
                ) {
                    return true
                }
            }
            return false
        }

    }

}
