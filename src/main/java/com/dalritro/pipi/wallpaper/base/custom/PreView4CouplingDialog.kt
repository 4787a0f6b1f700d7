/*
 * Shows a full-screen preview of a wallpaper video behind a lock view, and playback begins only
 * after the lock view reports it was cleared. While the preview is open it pauses the shared
 * WallpaperVideoPlayer, and it resumes that player in onDismiss; the companion flag showing tracks
 * the same state. The ExoPlayer is built lazily, prepared in a paused state, and stopped and
 * released in onDestroy. The annotated lifecycle handlers pause playback on stop and restart it on
 * start only once lock is false.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AnalyticsEventTracker
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.WallpaperVideoPlayer
import java.io.File

class PreView4CouplingDialog(
    var mContext: Context,
    var wallPaperBean: WallPaperBean,
    var mediaPlayerHelper: WallpaperVideoPlayer
) : BaseFullScreenPopupView(mContext) {

    companion object {
        /**
         * Companion state, so one flag is shared by every instance; it is set true in onShow and
         * false in onDismiss.
         */
        var showing = false
    }

    /**
     * Created on first access, normally inside the posted player view setup in onCreate.
     */
    private val exoPlayer by lazy {
        ExoPlayer.Builder(context).build().apply {
            // Repeat mode 1 is ExoPlayer's repeat-one mode, so the single wallpaper video loops.
            setRepeatMode(1)
            // The local file path is derived from the bean; when that file exists it is played
            // instead of a remote URL.
            val cachePath: String = WallPaperModuleHelper.getWallpaperFilePath(mContext, wallPaperBean)
            val file = File(cachePath)
            // Prefer the local cached file, then the video url, then the download url
            val playerUri = if (file.exists()) {
                Uri.fromFile(file)
            } else {
                val url = wallPaperBean.videoUrl
                if (!TextUtils.isEmpty(url)) {
                    Uri.parse(url)
                } else {
                    Uri.parse(wallPaperBean.downloadUrl)
                }
            }
            setMediaItem(MediaItem.fromUri(playerUri))
            prepare()
            // Pausing after prepare lets the player buffer without playing until play() is called
            // from the lock callback or onStartEvent.
            pause()
        }
    }
    /**
     * Optional; it is called only from the set button, always with the value 1.
     */
    private var dismissListener: ResultCallback<Int>? = null

    /**
     * Returns this so the setter can be chained when the dialog is built.
     */
    fun setDismissListener2(dismissListener: ResultCallback<Int>?): PreView4CouplingDialog {
        this.dismissListener = dismissListener
        return this
    }

    /**
     * Stays true until the lock view's callback fires, and onStartEvent resumes playback only once
     * it is false.
     */
    var lock = true

    override fun onCreate() {
        super.onCreate()
        // The setup is posted so it runs after the view is laid out: the player is detached, the
        // view is set to zoom with no controller, and then the lazy player is attached.
        findViewById<StyledPlayerView>(R.id.playerView)?.post {
            findViewById<StyledPlayerView>(R.id.playerView)?.player = null
            findViewById<StyledPlayerView>(R.id.playerView)?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            findViewById<StyledPlayerView>(R.id.playerView)?.useController = false
            findViewById<StyledPlayerView>(R.id.playerView)?.player = exoPlayer
        }

        // The lock view gets the bean, and its callback logs an event, clears lock and starts the
        // preview.
        findViewById<LockView>(R.id.lockView).setWallPaperBean(wallPaperBean)
        findViewById<LockView>(R.id.lockView).setDismissListener(object : ResultCallback<Int> {
            override fun call(t: Int) {
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("WlBcXkhYR1JC"),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("yJKx1YKBBhkA"),
                        StringDecoder.decode("yJKx1YKBdGfZkLHFlrjbmYw="),
                        StringDecoder.decode("y4qh17KR0aiV1amm"),
                        StringDecoder.decode("y4qh17KR"),
                    )
                )
                // Cleared before play() so that later ON_START events also resume playback.
                lock = false
                exoPlayer.play()
            }
        })

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("yJKx1YKBdGfZkLHFlrjbmYw="),
                    action = StringDecoder.decode("yLSD26+U")
                )
            )
            dismiss()
        }
        findViewById<ConstraintLayout>(R.id.clSetCp).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("yJKx1YKBdGfZkLHFlrjbmYw="),
                    StringDecoder.decode("xZ+O1YWX0pSx1Y+V"),
                    StringDecoder.decode("yrOJ17+C"),
                )
            )
            // dismiss runs first, so onDismiss resumes the shared player before the listener
            // receives 1.
            dismiss()
            if (dismissListener != null) {
                dismissListener!!.call(1)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        // 将布局文件与Dialog绑定
        return R.layout.dialog_layout_preview_for_cp
    }

    override fun onShow() {
        super.onShow()
        // Pauses the external wallpaper player so that only this preview plays while it is shown.
        mediaPlayerHelper.pause()
        showing = true
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yJKx1YKBBhkA"),
                StringDecoder.decode("yJKx1YKBdGfZkLHFlrjbmYw="),
                action = StringDecoder.decode("y6qt172w")
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the player cannot be reused, so this dialog instance cannot play again.
        exoPlayer.stop()
        exoPlayer.release()
        // Detaches the released player so the view no longer holds it.
        findViewById<StyledPlayerView>(R.id.playerView).player = null
    }

    override fun onDismiss() {
        super.onDismiss()
        // Mirrors onShow by resuming the external player and clearing the shared flag.
        mediaPlayerHelper.play()
        showing = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumeEvent() {
        // Keeps the external player paused whenever the host resumes while this dialog is alive.
        mediaPlayerHelper.pause()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStartEvent() {
        // A locked preview stays paused; this pairs with the pause in onStopEvent.
        if (!lock) {
            exoPlayer.play()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPauseEvent() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopEvent() {
        exoPlayer.pause()
    }
}
