package com.dalritro.pipi.wallpaper.recommend.popular

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.google.android.exoplayer2.MediaItem
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import com.google.android.exoplayer2.ExoPlayer

class PopularRecommendAdapter :
    BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_popular_recommend) {

    private var player: ExoPlayer? = null
    private val holderPlayers = mutableMapOf<BaseViewHolder, ExoPlayer>()
    private val logTag = StringDecoder.decode("")

    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.findViewById<TextView>(R.id.setUpSum).text =
            "${bean.likeNumStr}" + StringDecoder.decode("")
        //加载图片
        Glide.with(context)
            .load(bean.wallpaperImg)
            .into(holder.itemView.findViewById<ImageView>(R.id.popularRecommendImage))
        bindVideo(holder, bean)
        Tag.printLog(StringDecoder.decode("") + holder.itemId)
    }

    private fun bindVideo(holder: BaseViewHolder, bean: WallPaperBean) {
        // 创建播放器
        val videoPlayer = ExoPlayer.Builder(context).build()
        holderPlayers.put(holder, videoPlayer)?.release()
        player = videoPlayer
        player?.repeatMode = Player.REPEAT_MODE_ONE
        player?.addListener(object : Player.Listener {

            override fun onMediaItemTransition(
                mediaItem: MediaItem?,
                reason: Int,
            ) {
                super.onMediaItemTransition(mediaItem, reason)
                Tag.printLog(StringDecoder.decode(""))
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Tag.printLog(StringDecoder.decode("") + error.errorCodeName)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_READY -> {
                        Tag.printLog(StringDecoder.decode(""))
                        holder.itemView.findViewById<StyledPlayerView>(R.id.popularRecommendSurfaceView)
                            .useController = false
                        holder.itemView.findViewById<StyledPlayerView>(R.id.popularRecommendSurfaceView)
                            .resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                        holder.itemView.findViewById<StyledPlayerView>(R.id.popularRecommendSurfaceView)
                            .visibility = View.VISIBLE
                        holder.itemView.findViewById<StyledPlayerView>(R.id.popularRecommendSurfaceView)
                            .player = videoPlayer
                        videoPlayer.play()
                        holder.itemView.findViewById<ImageView>(R.id.popularRecommendImage).visibility =
                            View.GONE
                    }
                    Player.STATE_BUFFERING -> {
                        Tag.printLog(StringDecoder.decode(""))
                    }
                    Player.STATE_ENDED -> {
                        Tag.printLog(StringDecoder.decode(""))
                    }
                    Player.STATE_IDLE -> {
                        Tag.printLog(StringDecoder.decode(""))
                    }
                }
            }
        })
        val videoUrl = bean.videoUrl!!
        Tag.printLog(StringDecoder.decode("") + videoUrl)
        val mediaItem = MediaItem.fromUri(videoUrl)
        player?.setMediaItem(mediaItem)
        player?.setVideoScalingMode(2)
        val isGuideShown = WallPaperModuleHelper.isGuideShown()
        Log.d(logTag,StringDecoder.decode("")+isGuideShown)
        if (isGuideShown) {
            player?.volume = 0f
        } else {
            player?.volume = 1f
        }
        player?.prepare() // 准备播放
    }

    fun releasePlayer() {
        player?.pause()
        holderPlayers.values.forEach { it.release() }
        holderPlayers.clear()
        player = null
    }
}
