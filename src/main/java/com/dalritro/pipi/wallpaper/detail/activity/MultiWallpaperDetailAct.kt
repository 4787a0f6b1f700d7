/*
 * Plays one wallpaper's video and lets the user add that wallpaper to a list elsewhere in the app.
 * readIntentExtras fills wallPaperBean and postType from the launching intent, and initPlayerView,
 * onStart and the add button all read those two fields. The add button sends the bean over
 * EventBus, shows a progress bar, then closes the screen after a fixed delay. The shared player is
 * built lazily and released in onDestroy.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import com.google.android.exoplayer2.MediaItem
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.StringDecoder.decode
import com.google.android.exoplayer2.ExoPlayer
import unnamed.WallPaperListEvent

class MultiWallpaperDetailAct : BaseActivity() {
    /**
     * Built on first access, which happens in initPlayerView or, at the latest, in onDestroy where
     * it is released.
     */
    val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(this).build()
    }
    /**
     * Stays null if the extra is missing or fails to parse; a null bean turns off playback and the
     * add action.
     */
    var wallPaperBean: WallPaperBean? = null
    /**
     * Starts as the COL code; a missing intent extra sets it to 1 instead.
     */
    var postType = MulticlassWallpaperListAct.PostType.COL.code
    companion object {
        var beanExtraKey = decode("enB8fmh4Z3JibXdocH4=")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_multi_wallpaper_detail
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        // Both reads share one try, so if JSON parsing throws, postType is never read and keeps
        // its default.
        try {
            wallPaperBean =
                GsonUtils.fromJson(intent.getStringExtra(beanExtraKey), WallPaperBean::class.java)
            postType = intent.getIntExtra(MulticlassWallpaperListAct.launcher.postTypeKey(), 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.release()
    }

    /**
     * Logs a view event on every start, including returns from the background; the label falls
     * back to an empty string when there is no bean or id.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsEventTracker.trackEvent(

            decode("TEREXWdaX1ZeVVA="),
            AnalyticsEventTracker.buildJson(
                decode("xbaa17KR0bqS15as1oqKCRcH"),
                decode("xZa225qo0aWd1KGT2JGH0aSV0auv0Ki4"),
                action = decode("y6qt172w"),
                label = wallPaperBean?.id?.toString() ?: "",
                source = MulticlassWallpaperListAct.launcher.postTypeName(postType)
            )
        )
    }

    override fun initPlayerView() {
        super.initPlayerView()

        // With no bean, no player is attached and nothing plays; a missing player view skips only
        // the view setup, and playback still starts.
        wallPaperBean?.let { bean ->
            findViewById<StyledPlayerView?>(R.id.playerView)?.apply {
                useController = false
                // Fills the view and crops the video rather than letterboxing it.
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                player = exoPlayer
            }
            startVideo(bean)
        }
    }

    override fun bindClickListeners() {
        super.bindClickListeners()

        // Logs the back tap before closing the screen.
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            AnalyticsEventTracker.trackEvent(

                decode("TEREXWdaX1ZeVVA="),
                AnalyticsEventTracker.buildJson(
                    decode("xbaa17KR0bqS15as1oqKCRcH"),
                    decode("xZa225qo0aWd1KGT2JGH0aSV0auv0Ki4"),
                    action = decode("xY6k16On"),
                    label = decode("yrOJ17+C")
                )
            )
            finish()
        }

        findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            AnalyticsEventTracker.trackEvent(

                decode("TEREXWdaX1ZeVVA="),
                AnalyticsEventTracker.buildJson(
                    decode("xbaa17KR0bqS15as1oqKCRcH"),
                    decode("xZa225qo0aWd1KGT2JGH0aSV0auv0Ki4"),
                    action = decode("yJ6M172c0pSx1Y+V1p6T3ZeB"),
                    label = decode("yrOJ17+C"),
                    screen = wallPaperBean?.id?.toString() ?: "",
                    source = MulticlassWallpaperListAct.launcher.postTypeName(postType)
                )
            )
            // Leaves the handler when the bean is null or canAddWallpaper(1) refuses; the
            // analytics event above is still sent in both cases.
            wallPaperBean?.apply {
                if (!MulticlassWallpaperAct.launcher.canAddWallpaper(1)) {
                    return@setOnClickListener
                }
            } ?: return@setOnClickListener

            wallPaperBean?.let { bean ->
                EventBus.getDefault().post(WallPaperListEvent(ArrayList<WallPaperBean>().apply {
                    add(bean)
                }))
                AppStateManager.showProgressBar(decode("yJ6M172c04+d"), activity = this@MultiWallpaperDetailAct)
                // Posted on the main looper, so the progress bar stays up for 1000 ms before
                // showToastAndFinish hides it.
                Handler(Looper.getMainLooper()).postDelayed({
                    showToastAndFinish()
                }, 1000)
            }
        }
    }

    /**
     * Hides the progress bar shown by the add click, shows a short toast, then closes the screen.
     */
    private fun showToastAndFinish() {
        AppStateManager.hideProgressBar(this)
        ToastUtils.showShort(decode("yJ6M172c0b+g17+y"))

        finish()
    }

    private fun startVideo(photo: WallPaperBean) {
        // With no video URL the player gets no media and stays blank.
        val url = photo.videoUrl ?: return
        val mediaItem = MediaItem.fromUri(url)
        exoPlayer.setMediaItem(mediaItem)
        // The media item must be set and prepared before play() can start playback.
        exoPlayer.prepare()
        exoPlayer.play()
    }
}
