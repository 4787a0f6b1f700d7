package com.dalritro.pipi.wallpaper.make.video

import android.content.Intent
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.make.MakeBaseActivity
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import java.io.File
import java.io.IOException
import kotlinx.android.synthetic.main.activity_make_video.*
import com.google.android.exoplayer2.MediaItem
import unnamed.BitmapLoader
import com.lxj.xpopup.XPopup
import unnamed.StringDecoder
import com.google.android.exoplayer2.ExoPlayer

open class MakeVideoActivity : MakeBaseActivity() {
    val exoPlayer: ExoPlayer by lazy { ExoPlayer.Builder(this).build() }

    private var playerReady = true

    override fun getImagePath(): String = StringDecoder.decode("")

    override fun getMaxSize(): Long = 50L * 1024L * 1024L

    override fun getSourceDir(): String = StringDecoder.decode("")

    override fun getLayoutId(): Int = R.layout.activity_make_video

    override fun getMediaType(): Int = 0

    override val eventTitle: String = StringDecoder.decode("")

    override fun getPageName(): String = StringDecoder.decode("")

    override fun getTargetPath(): String = StringDecoder.decode("")

    override fun initPlayerView() {
        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Toast.makeText(
                    applicationContext,
                    StringDecoder.decode(""),
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                when (state) {
                    Player.STATE_READY -> {
                        if (isPlayerReady()) {
                            getPlayerView().apply {
                                useController = false
                                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                                player = exoPlayer
                            }
                        }
                        exoPlayer.play()
                    }
                }
            }
        })

        val request = MediaItem.fromUri(parameters?.path!!)
        exoPlayer.setMediaItem(request)
        // Scale video to fit with cropping
        exoPlayer.setVideoScalingMode(2)
        exoPlayer.prepare()
    }

    override fun onSaveWallpaper() {
        if (WallPaperModuleHelper.isVideoWallpaperActive(this)) {
            XPopup.Builder(this).setCancelable(false)
                .asCustom(
                    MakeWallpaperSetUpDialog(
                        this,
                        SetUpDialogType.success,
                        null,
                        getPageName()
                    )
                ).show()
        }
        WallPaperModuleHelper.launchVideoPicker(this, buildOutputFileName(), 500)
    }

    @Throws(IOException::class)
    override fun onSaveStart() {
        val targetDir = getExternalFilesDir(StringDecoder.decode(""))
        val targetPath = StringBuilder().apply {
            append(targetDir?.absolutePath)
            append(File.separator)
            append(buildOutputFileName())
        }.toString()
        if (BitmapLoader.copyToFile(parameters?.path, targetPath)) {
            Tag.logInfo(StringDecoder.decode("") + targetPath)
            super.onSaveStart()
        } else {
            showSaveSuccess()
        }
    }

    open fun getPlayerView(): StyledPlayerView = makeVideoPlayer

    fun buildOutputFileName(): String {
        val extensionFromMimeType =
            MimeTypeMap.getSingleton().getExtensionFromMimeType(parameters?.mimeType)
        val filename =
            StringBuffer(parameters?.id).append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(
                extensionFromMimeType
            ).toString()
        return filename
    }

    open fun isPlayerReady(): Boolean = playerReady

    open fun setPlayerReady(ready: Boolean) {
        this.playerReady = ready
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            500 -> {
                // 检测动态壁纸是否设置成功返回
                val videoWallpaperActive = WallPaperModuleHelper.isVideoWallpaperActive(this)
                if (videoWallpaperActive) {
                    Log.e(StringDecoder.decode(""), StringDecoder.decode(""))
                    XPopup.Builder(this).setCancelable(false)
                        .asCustom(
                            MakeWallpaperSetUpDialog(
                                this,
                                SetUpDialogType.success,
                                null,
                                getPageName()
                            )
                        ).show()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.stop()
        exoPlayer.release()
    }

    override fun onStart() {
        super.onStart()
        exoPlayer.play()
    }

    override fun onStop() {
        super.onStop()
        exoPlayer.pause()
    }
}
