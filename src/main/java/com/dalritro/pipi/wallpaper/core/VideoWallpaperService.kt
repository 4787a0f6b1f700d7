package com.dalritro.pipi.wallpaper.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceHolder
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.detail.MulticlassWallpaperSetHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import java.io.File
import unnamed.NotificationSettings

/**
 * The live video wallpaper. It plays one downloaded wallpaper video in a loop ([WallpaperMode.SINGLE]),
 * or the saved multi-wallpaper set ([WallpaperMode.MULTICLASS]), going on to the next one on a double
 * tap or every few hours, as [MulticlassWallpaperSetHelper] is set. While it runs, the resident
 * notification offers its sound switch and the switch to the next wallpaper.
 */
class VideoWallpaperService : WallpaperService() {
    private val engines = ArrayList<VideoEngine>()

    override fun onCreateEngine(): Engine = VideoEngine().also { engines.add(it) }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.getStringExtra(EXTRA_COMMAND)) {
            COMMAND_VOLUME -> engines.forEach { it.applyVolume() }
            COMMAND_RELOAD -> engines.forEach { it.load() }
            COMMAND_NEXT -> {
                next()
                engines.forEach { it.load() }
            }
        }
        return START_NOT_STICKY
    }

    inner class VideoEngine : Engine() {
        var player: ExoPlayer? = null
            private set
        private val handler = Handler(Looper.getMainLooper())
        private val timer = object : Runnable {
            override fun run() {
                next()
                load()
            }
        }
        private val gestures = GestureDetector(this@VideoWallpaperService, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                if (currentMode() != WallpaperMode.MULTICLASS || !MulticlassWallpaperSetHelper.isAutoEnabled()
                    || MulticlassWallpaperSetHelper.getAutoMode() != AutoMode.DOUBLE_CLICK
                ) return false
                next()
                load()
                return true
            }
        })

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            setTouchEventsEnabled(true)
            if (!isPreview) NotificationSettings.show(this@VideoWallpaperService)
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            load()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) player?.play() else player?.pause()
        }

        override fun onTouchEvent(event: MotionEvent) {
            gestures.onTouchEvent(event)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            release()
            super.onSurfaceDestroyed(holder)
        }

        override fun onDestroy() {
            release()
            engines.remove(this)
            super.onDestroy()
        }

        /** Plays the current video on the wallpaper's surface, and plans the timed switch to the next one. */
        fun load() {
            handler.removeCallbacks(timer)
            val file = currentFile() ?: return
            val exo = player ?: ExoPlayer.Builder(this@VideoWallpaperService).build().also {
                it.repeatMode = Player.REPEAT_MODE_ONE
                player = it
            }
            exo.setVideoSurface(surfaceHolder.surface)
            exo.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)))
            applyVolume()
            exo.prepare()
            exo.playWhenReady = isVisible
            if (currentMode() == WallpaperMode.MULTICLASS && MulticlassWallpaperSetHelper.isAutoEnabled()) {
                val mode = MulticlassWallpaperSetHelper.getAutoMode()
                if (mode.intervalMillis > 0) handler.postDelayed(timer, mode.intervalMillis)
            }
        }

        fun applyVolume() {
            player?.volume = if (WallPaperModuleHelper.isGuideShown()) 0f else 1f
        }

        private fun release() {
            handler.removeCallbacks(timer)
            player?.release()
            player = null
        }
    }

    companion object {
        const val EXTRA_COMMAND = "video_wallpaper_command"
        const val COMMAND_VOLUME = "volume"
        const val COMMAND_RELOAD = "reload"
        const val COMMAND_NEXT = "next"

        /** The request code of the chooser that sets the multi-wallpaper set. */
        const val REQUEST_CODE_MULTICLASS = 50005

        private const val KEY_MODE = "video_wallpaper_mode"
        private const val KEY_SINGLE = "video_wallpaper_single"
        private const val KEY_INDEX = "video_wallpaper_index"

        /** What the video wallpaper plays; [WallpaperMode.SINGLE] whenever it is not the live wallpaper. */
        fun currentMode(): WallpaperMode {
            val multiclass = SPUtils.getInstance().getString(KEY_MODE) == WallpaperMode.MULTICLASS.name
            return if (multiclass && WallPaperModuleHelper.isVideoWallpaperActive(Utils.getApp())) WallpaperMode.MULTICLASS
            else WallpaperMode.SINGLE
        }

        /** Has the video wallpaper play the saved multi-wallpaper set, from its selected wallpaper on. */
        fun prepare() {
            SPUtils.getInstance().put(KEY_MODE, WallpaperMode.MULTICLASS.name)
            SPUtils.getInstance().put(KEY_INDEX, MulticlassWallpaperSetHelper.getSavedWallpaperSet()?.selectedIndex ?: 0)
        }

        /** Has the video wallpaper play [bean] alone: its file at its local path, else its downloaded file. */
        fun setSingle(bean: WallPaperBean) {
            SPUtils.getInstance().put(KEY_MODE, WallpaperMode.SINGLE.name)
            SPUtils.getInstance().put(KEY_SINGLE, GsonUtils.toJson(bean))
        }

        /** Opens the live-wallpaper chooser on this service; [activity] hears back under [REQUEST_CODE_MULTICLASS]. */
        fun launchChooser(activity: Activity) {
            activity.startActivityForResult(WallPaperModuleHelper.chooserIntent(activity), REQUEST_CODE_MULTICLASS)
        }

        fun muteSound(context: Context) {
            WallPaperModuleHelper.setGuideShown(true)
            send(context, COMMAND_VOLUME)
        }

        fun unmuteSound(context: Context) {
            WallPaperModuleHelper.setGuideShown(false)
            send(context, COMMAND_VOLUME)
        }

        /** Hands [command] to the running video wallpaper. */
        fun send(context: Context, command: String) {
            try {
                context.startService(Intent(context, VideoWallpaperService::class.java).putExtra(EXTRA_COMMAND, command))
            } catch (e: IllegalStateException) {
                // the app is in the background: the wallpaper takes the change when it next loads
            }
        }

        /** Moves the multi-wallpaper set on to its next wallpaper. */
        fun next() {
            val size = MulticlassWallpaperSetHelper.getSavedWallpaperSet()?.wallPapers?.size ?: 0
            if (size > 0) SPUtils.getInstance().put(KEY_INDEX, (SPUtils.getInstance().getInt(KEY_INDEX, 0) + 1) % size)
        }

        /** The video file that plays now, if it is there. */
        fun currentFile(): File? {
            val path = if (currentMode() == WallpaperMode.MULTICLASS) {
                val set = MulticlassWallpaperSetHelper.getSavedWallpaperSet()?.wallPapers ?: return null
                if (set.isEmpty()) return null
                set[SPUtils.getInstance().getInt(KEY_INDEX, 0) % set.size].localPathBean?.path
            } else {
                val single = SPUtils.getInstance().getString(KEY_SINGLE)
                if (single.isEmpty()) return null
                val bean = GsonUtils.fromJson(single, WallPaperBean::class.java)
                bean.localPathBean?.path ?: WallPaperModuleHelper.getWallpaperFilePath(Utils.getApp(), bean)
            }
            return path?.let { File(it) }?.takeIf { it.isFile }
        }
    }
}
