package com.dalritro.pipi.wallpaper.decorate

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import unnamed.DownloadCallback
import unnamed.IntentExtras
import unnamed.SwitchSettings

/** The preview of a video as a decoration over the chat apps, with the button that sets it so. */
class DecorateDetailActivity : BaseActivity() {
    private var bean: WallPaperBean? = null
    private val player by lazy { ExoPlayer.Builder(this).build() }

    companion object DecorateDetailLauncher {
        private const val EXTRA_BEAN = "decorate_bean"

        fun launch(context: Context, bean: WallPaperBean, pageTag: PageTag = PageTag.UNKNOWN) {
            val intent = Intent(context, DecorateDetailActivity::class.java).putExtra(EXTRA_BEAN, GsonUtils.toJson(bean))
            IntentExtras.putPageTag(intent, pageTag)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_decorate_detail

    override fun readIntentExtras() {
        bean = intent.getStringExtra(EXTRA_BEAN)?.let { GsonUtils.fromJson(it, WallPaperBean::class.java) }
    }

    override fun initPlayerView() {
        val url = bean?.videoUrl.takeUnless { it.isNullOrEmpty() } ?: return
        findViewById<StyledPlayerView>(R.id.playerView).apply {
            useController = false
            player = this@DecorateDetailActivity.player
        }
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.play()
    }

    override fun bindClickListeners() {
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvSetDecorate).setOnClickListener { setDecorate() }
    }

    /** Downloads the video, makes it the decoration, and says so. */
    private fun setDecorate() {
        val wallpaper = bean ?: return
        DownloadHelper.download(this, wallpaper, object : DownloadCallback<WallPaperBean> {
            override fun onProgress(progress: Int, state: Int) {}

            override fun onError() {
                ToastUtils.showShort(R.string.detail_download_failed)
            }

            override fun onSuccess(result: WallPaperBean) {
                if (isDestroyed) return
                SwitchSettings.saveWallPaper(this@DecorateDetailActivity, result)
                WallPaperModuleHelper.notifySetSuccess(this@DecorateDetailActivity, SetSuccessScene.DECORATE_WALLPAPER, result, IntentExtras.extrasOf(this@DecorateDetailActivity))
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }
}
