/*
 * Plays a cached wallpaper video in a full-screen overlay window that sits above other apps,
 * controlled by clients through the bound DecorateBinder. show() inflates the layout, attaches the
 * player to its TextureView, adds the view to the WindowManager and starts playback from the
 * cached wallpaper file. hide() pauses the player and removes the view, and release() does the
 * same and then frees the player. The binder's state field, 0 or 1, is the only guard against
 * adding the view twice or removing it when it is not attached.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import com.google.android.exoplayer2.MediaItem
import unnamed.StringDecoder
import unnamed.SwitchSettings
import com.google.android.exoplayer2.ExoPlayer

class DecorateService : Service() {

    private var binder: DecorateBinder? = null

    /**
     * Each bind creates a new binder and replaces the stored one, so onDestroy only releases the
     * binder handed out by the most recent bind.
     */
    override fun onBind(intent: Intent): IBinder? {
        Tag.logDefaultTag(StringDecoder.decodeStringWork("aVRTXUpYQ1JjV0dbWFNXGAMXWF5wXENVGBsY"))
        binder = DecorateBinder()
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        Tag.logDefaultTag(StringDecoder.decodeStringWork("aVRTXUpYQ1JjV0dbWFNXGAMXWF5xR0hQRFcQEBc="))
        // The foreground service is started here so the overlay can keep running while the app is
        // in the background.
        MyForegroundService.startService(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binder is null if the service was never bound, and then there is nothing to release.
        binder?.release()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }


    /***
     * Service中的Binder
     */
    inner class DecorateBinder : Binder() {

        private val winManager: WindowManager by lazy {
            // The system service returned for this name is cast directly to WindowManager, so a
            // different service type would throw ClassCastException.
            getSystemService(StringDecoder.decodeStringWork("WlheVldO")) as WindowManager
        }

        private val wmParams: WindowManager.LayoutParams by lazy {
            WindowManager.LayoutParams().apply {
                type =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    } else {
                        WindowManager.LayoutParams.TYPE_PHONE
                    }
                // FLAG_NOT_TOUCHABLE together with FLAG_NOT_FOCUSABLE lets every touch and key
                // event pass through to the apps underneath the overlay.
                flags =
                    (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            or WindowManager.LayoutParams.FLAG_FULLSCREEN
                            or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                            or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                            or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
                format = PixelFormat.RGBA_8888
                /**
                 * 例如：alpha = 0.5f，表示半透明效果
                 */
                alpha = 0.5f
                // 以屏幕左上角为原点
                width = ScreenUtils.getScreenWidth()
                // Width and height are read once, when the params are first used, so a later
                // rotation or change in screen size does not resize the window.
                height = ScreenUtils.getScreenHeight()
                gravity = Gravity.START or Gravity.TOP
                x = 0
                y = 0
            }
        }

        /**
         * The player is built lazily, normally on the first show() through createPlayerView, and
         * it is prepared before any media item has been set.
         */
        private val exoPlayer: ExoPlayer by lazy {
            ExoPlayer.Builder(this@DecorateService).build().apply {
                // 单曲循环
                setRepeatMode(1)
                setVolume(0F)
                setPlayWhenReady(true)
                // 准备数据源
                prepare()
            }
        }

        private fun getLayoutParams(): WindowManager.LayoutParams {
            return wmParams
        }

        private fun getPlayer(): ExoPlayer {
            return exoPlayer
        }

        /**
         * Only show() sets 1 and only hide() sets 0, which keeps addView and removeView paired.
         */
        private var state = 0  // 0: 隐藏  1: 显示

        private var viewGroup: ViewGroup? = null


        private fun isShowing() = state == 1


        fun isHidden() = state == 0

        private fun getWindowManager(): WindowManager {
            return winManager
        }

        fun release() {
            hide()
            getPlayer().release()
        }

        fun hide() {
            // Returning early avoids calling removeView on a view that is not attached, which the
            // WindowManager would reject.
            if (state == 0) return
            getPlayer().pause()
            viewGroup?.visibility = View.GONE


            viewGroup?.let {
                getWindowManager().removeView(it)
            }
            viewGroup = null
            state = 0
        }

        private var wallPaperBean: WallPaperBean? = null

        fun getWallPaperBean(): WallPaperBean? {
            return wallPaperBean
        }

        fun setWallPaperBean(wallPaperBean: WallPaperBean?) {
            this.wallPaperBean = wallPaperBean
        }

        fun show() {
            try {
                // State is set before addView; if inflation or addView throws, the exception is
                // swallowed and state goes back to 0 so a later show() can try again.
                if (isShowing()) return
                state = 1
                val view = createPlayerView(this@DecorateService)
                getWindowManager().addView(view, getLayoutParams())
                viewGroup = view
                playVideo(this@DecorateService)
            } catch (e: Exception) {
                // If playVideo throws after the view was added, viewGroup is already set and state
                // stays 1, so hide() can still remove the view.
                if (viewGroup == null) state = 0
            }
        }

        fun playVideo(context: Context) {

            // If no wallpaper is cached or its file is missing, the view is still shown but the
            // player gets no media item and nothing plays.
            SwitchSettings.getCachedWallPaper()?.let {
                val videoUrl = WallPaperModuleHelper.getWallpaperFilePath(context, it)
                val file = File(videoUrl)
                if (file.exists()) {
                    // 创建一个数据源对象，并传入要播放的视频URL
                    val uri = Uri.fromFile(file)

                    val mediaItem = MediaItem.fromUri(uri)
                    // 设置数据源
                    getPlayer().setMediaItem(mediaItem)
                    // 自动播放
                    getPlayer().play()
                }
            }

        }

        fun createPlayerView(context: Context): ViewGroup {
            val layout = LayoutInflater.from(context).inflate(
                R.layout.layout_decorate_view_window, null
            ) as ViewGroup

            // 获取布局中的TextureView
            val textureView: TextureView = layout.findViewById(R.id.player)
            // This alpha is combined with the window's alpha of 0.5, so an opacity setting of 0.8
            // shows the video at about 0.4.
            textureView.alpha = SwitchSettings.getOpacity()
            // 设置播放器的视图
            getPlayer().setVideoTextureView(textureView)
            // The layout is inflated with no parent, so it takes its size from the
            // WindowManager.LayoutParams passed to addView.
            return layout
        }
    }

}
