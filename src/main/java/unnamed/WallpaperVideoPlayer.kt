package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import java.lang.ref.WeakReference
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.video.VideoSize

class WallpaperVideoPlayer {
    var adapter: BaseDetailAdapter? = null
    private var playerViewRef: WeakReference<StyledPlayerView>? = null
    var holders = HashMap<Int, BoundItem>()
    var context: Context? = null

    var player: ExoPlayer? = null

    private var wallPaper: WallPaperBean? = null
    var currentSource: String? = ""

    // Retries every 10 ms until the holder for the requested position is bound
    private val handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val what = msg.what
            if (what == 0x10001) {
                val position = msg.arg1
                if (!holders.containsKey(position)) {
                    sendMessageDelayed(this.obtainMessage(0x10001, position, 0), 10)
                    return
                }

                pauseAndRefresh()
            }
        }
    }

    private fun playVideo(videoUri: Uri, holder: BaseViewHolder) {
        try {
            initPlayer()
            player?.prepare()
            val playerView = holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView)
            val oldPlayer = playerViewRef?.get()
            oldPlayer?.player = null
            playerViewRef = WeakReference(playerView)
            playerView.player = this@WallpaperVideoPlayer.player
            val mediaItem = MediaItem.fromUri(videoUri)
            this@WallpaperVideoPlayer.player?.setMediaItem(mediaItem)
        } catch (e: Exception) {
        }
    }

    private fun initPlayer() {
        val context = this.context ?: return
        if (player != null) {
            return
        }
        player = ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            this.addListener(object : Player.Listener {
                //当前播放的视频发生改变时候回调，mediaItem为即将播放视频的mediaItem
                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                    super.onMediaItemTransition(mediaItem, reason)
                    Tag.logDefaultTag(StringCodec.decode(""))
                }

                //视频大小发生改变，width、height分别为视频宽高
                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    super.onVideoSizeChanged(videoSize)
                    Tag.logDefaultTag(
                        StringCodec.decode("") + videoSize.width +
                            StringCodec.decode("") + videoSize.height
                    )
                }

                //视频播放出现异常时回调
                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    Tag.logDefaultTag(StringCodec.decode("") + error.errorCodeName)
                }

                //播放状态发生变化回调，playbackState有四个状态值

                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    if (playbackState == Player.STATE_IDLE) {
                        Tag.logDefaultTag(StringCodec.decode(""))
                    } else if (playbackState == Player.STATE_BUFFERING) {
                        Tag.logDefaultTag(StringCodec.decode(""))
                    } else if (playbackState == Player.STATE_READY) {
                        Tag.logDefaultTag(StringCodec.decode(""))

                        try {
                            val detailAdapter = adapter
                            if (detailAdapter != null) {
                                val layoutManager = detailAdapter.recyclerView.layoutManager
                                val firstVisibleItemPosition =
                                    (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                                if (!holders.containsKey(firstVisibleItemPosition)) {
                                    return
                                }
                                val boundItem = holders[firstVisibleItemPosition]
                                val holder = boundItem?.holder
                                holder?.itemView?.findViewById<RelativeLayout>(R.id.rlProgress)?.visibility = View.GONE
                                holder?.itemView?.findViewById<ImageView>(R.id.ivDetail)?.visibility = View.GONE

                                val bean = boundItem?.bean
                                if (null != bean) {
                                    if (wallPaper == null || wallPaper?.id != bean.id) {
                                        val time = System.currentTimeMillis()
                                        bean.startPlayTime = time
                                        wallPaper = bean
                                        Tag.logDefaultTag(
                                            StringCodec.decode("") + wallPaper?.id +
                                                StringCodec.decode("") + time,
                                            StringCodec.decode("")
                                        )
                                    }
                                    AnalyticsEventTracker.trackEvent(
                                        StringCodec.decode(""),
                                        AnalyticsEventTracker.buildJson(
                                            StringCodec.decode(""),
                                            StringCodec.decode(""),
                                            action = StringCodec.decode(""),
                                            label = bean.id.toString()
                                        )
                                    )
                                }
                            }
                        } catch (e: Exception) {
                        }

                        if (null == this@WallpaperVideoPlayer.player || !this@WallpaperVideoPlayer.player!!.isPlaying) {
                            this@WallpaperVideoPlayer.player?.play()
                        }
                    } else if (playbackState == Player.STATE_ENDED) {
                        Tag.logDefaultTag(StringCodec.decode(""))
                    }
                }
            })
            prepare()
        }
    }

    private fun showFlowAd(activity: Activity, holder: BaseViewHolder) {
        if (AppStateManager.isVariantMatched(212)) {
            val adContainer = holder.itemView.findViewById<RelativeLayout>(R.id.flLoadDetailAd)
            AdSlot2
                .AdSlotBuilder(
                    StringCodec.decode(""),
                    StringCodec.decode(""),
                    AdType.FLOW
                )
                .setExtra(adContainer)
                .setListener(object : AdListener2() {
                    override fun onAdLoaded(adSlot: AdSlot2) {
                        val container: ViewGroup = adSlot.extra as? ViewGroup ?: return
                        container.removeAllViews()
                        val layout = FrameLayout(activity)
                        layout.background =
                            activity.resources?.getDrawable(com.elvitor.cydtbz.R.drawable.bg_white_c16)
                        layout.setPadding(
                            ConvertUtils.dp2px(16f), ConvertUtils.dp2px(16f), ConvertUtils.dp2px(16f), 0
                        )
                        container.addView(
                            layout, FrameLayout.LayoutParams(ConvertUtils.dp2px(296f), ConvertUtils.dp2px(286f))
                        )

                        val adSlotState = AdSlotState().apply {
                            this.container = layout
                        }
                        adSlot.show(activity, adSlotState)
                    }
                })
                .build()
                .load(activity)
        }
    }

    fun reportPlayDuration() {
        if (wallPaper == null) {
            return
        }
        val timeNow = System.currentTimeMillis()
        val startPlayTime = wallPaper?.startPlayTime ?: 0L
        if (startPlayTime != 0L && timeNow > startPlayTime) {
            val duration = timeNow - startPlayTime
            Tag.logDefaultTag(
                StringCodec.decode("") + wallPaper?.id +
                    StringCodec.decode("") + duration,
                StringCodec.decode("")
            )
            AnalyticsEventTracker.trackEvent(
                StringCodec.decode(""),
                AnalyticsEventTracker.buildJson(
                    StringCodec.decode(""),
                    StringCodec.decode(""),
                    StringCodec.decode(""),
                    StringCodec.decode(""),
                    duration.toString(),
                    wallPaper?.id.toString(),
                    AppStateManager.getSex(),
                    currentSource ?: ""
                )
            )
        }
        wallPaper = null
    }

    fun mute() {
        player?.volume = 0f
    }

    fun unmute() {
        player?.volume = 1f
    }

    fun wallPaperOf(): WallPaperBean? {
        return wallPaper
    }

    fun clearWallPaper() {
        this.wallPaper = null
    }

    fun prepareItem(position: Int = 0) {
        if ((adapter?.getWallpaperMode() ?: 0) != 0) {
            return
        }
        if (!holders.containsKey(position)) {
            handler.sendMessageDelayed(handler.obtainMessage(0x10001, position, 0), 10)
            return
        }
        pauseAndRefresh()
    }

    fun release() {
        try {
            Tag.logDefaultTag(StringCodec.decode(""))
            handler.removeCallbacksAndMessages(null)
            player?.release()
            player = null
            playerViewRef = null
            reportPlayDuration()
        } catch (e: Exception) {
        }
    }

    fun play() {
        player?.play()
    }

    fun pause() {
        player?.pause()
    }

    fun pauseAndRefresh() {
        val context = this.context ?: return
        player?.pause()

        val adapter = this.adapter ?: return

        val layoutManager = adapter.recyclerView.layoutManager
        val firstVisibleItemPosition = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

        val prevPosition = firstVisibleItemPosition - 1
        if (holders.containsKey(prevPosition)) {
            holders[prevPosition]?.holder?.itemView?.findViewById<ImageView>(R.id.ivDetail)?.visibility = View.VISIBLE
            holders[prevPosition]?.holder?.itemView?.findViewById<RelativeLayout>(R.id.flLoadDetailAd)?.visibility =
                View.GONE
            holders[prevPosition]?.holder?.itemView?.findViewById<RelativeLayout>(R.id.flLoadDetailAd)?.removeAllViews()
        }

        val nextPosition = firstVisibleItemPosition + 1
        if (holders.containsKey(nextPosition)) {
            holders[nextPosition]?.holder?.itemView?.findViewById<ImageView>(R.id.ivDetail)?.visibility = View.VISIBLE
            holders[nextPosition]?.holder?.itemView?.findViewById<RelativeLayout>(R.id.flLoadDetailAd)?.visibility =
                View.GONE
            holders[nextPosition]?.holder?.itemView?.findViewById<RelativeLayout>(R.id.flLoadDetailAd)?.removeAllViews()
        }

        Tag.logDefaultTag(StringCodec.decode(""))

        if (!holders.containsKey(firstVisibleItemPosition)) {
            return
        }

        val boundItem = holders[firstVisibleItemPosition]
        val holder = boundItem?.holder
        val wallPaperBean = boundItem?.bean

        if (null == holder) {
            return
        }
        if (null == wallPaperBean) {
            return
        }

        if (AppStateManager.isVariantMatched(227)) {
            holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).startBoomAnimation()
        }

        holder.itemView.findViewById<RelativeLayout>(R.id.flLoadDetailAd).visibility = View.GONE
        holder.itemView.findViewById<RelativeLayout>(R.id.flLoadDetailAd).removeAllViews()

        val path = WallPaperModuleHelper.getWallpaperFilePath(context, wallPaperBean)
        val file = File(path)
        val videoUri = if (file.exists()) {
            Tag.logDefaultTag(StringCodec.decode("") + wallPaperBean.designer)
            Uri.fromFile(file)
        } else {
            Tag.logDefaultTag(
                StringCodec.decode("") + wallPaperBean.designer
            )
            if (holders.containsKey(firstVisibleItemPosition)) {
                holders[firstVisibleItemPosition]?.holder?.itemView?.findViewById<ImageView>(R.id.ivDetail)?.visibility =
                    View.VISIBLE
                holder.itemView.findViewById<RelativeLayout>(R.id.rlProgress).visibility = View.VISIBLE
                showFlowAd(adapter.activity, holder)
            }
            DownloadHelper.download(wallPaperBean)
            val source = wallPaperBean.videoUrl
            val sourceUri = if (!TextUtils.isEmpty(source)) {
                source
            } else {
                wallPaperBean.downloadUrl
            }
            Uri.parse(sourceUri)
        }
        playVideo(videoUri, holder)
    }
}
