/*
 * Builds the header of a theme detail screen. It has a horizontally snapping carousel of preview
 * images with a row of indicator dots, and a wallpaper area that shows either a muted looping
 * video or a still image. The view, data and listener hooks attach both lists to rootView and fill
 * them from themeBean.carousels. When the carousel settles, the highlighted dot moves to the
 * current page. When the video size changes, the video is rescaled. Callers switch the wallpaper
 * through showWallpaper and must call release() to free the shared player.
 */
package com.dalritro.pipi.wallpaper.theme.v

import android.graphics.Matrix
import android.net.Uri
import android.view.TextureView
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.theme.PreImgBean
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.ThemeWallpaperBean

import com.google.android.exoplayer2.ExoPlayer
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.BaseView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.video.VideoSize

/**
 * 主题详情头部视图
 */
class ThemeDetailHeaderView(var activity: AppCompatActivity, var rootView: View, var themeBean: ThemeBean) :
    BaseView() {

    // 播放器
    private val exoPlayer: ExoPlayer by lazy {
        // Built on first use, which is when initView attaches the texture view. Repeat mode 1
        // loops the current item, and volume 0 keeps the preview silent.
        ExoPlayer.Builder(activity).build().apply {
            repeatMode = 1 //设置重复播放模式
            setWakeMode(C.WAKE_MODE_LOCAL)
            setVolume(0f) //设置音量
        }
    }

    //适配器
    private val adapter by lazy {
        Adapter()
    }

    private val indexAdapter by lazy {
        IndexAdapter()
    }

    /**
     * Runs during construction, so activity, rootView and themeBean must already be valid when the
     * object is created.
     */
    init {
        execute()
    }

    inner class Adapter : BaseQuickAdapter<PreImgBean, BaseViewHolder>(
        R.layout.item_theme_detail_pre_header_list
    ), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, bean: PreImgBean) {
            Glide.with(context).load(bean.url)
                .into(holder.itemView.findViewById(R.id.imgPreView))
        }
    }

    inner class IndexAdapter : BaseQuickAdapter<PreImgBean, BaseViewHolder>(
        R.layout.item_theme_detail_header_index
    ) {

        /**
         * Index of the white dot. It starts at 0 so the first dot is lit before any scroll.
         */
        var selectedPosition = 0

        override fun convert(holder: BaseViewHolder, bean: PreImgBean) {
            // Every bind compares against selectedPosition, so a full refresh repaints all dots to
            // match the current page.
            if (selectedPosition == holder.layoutPosition) {
                holder.itemView.findViewById<ImageView>(R.id.imgIndex)
                    .setImageResource(R.drawable.bg_ffffff_circle)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.imgIndex)
                    .setImageResource(R.drawable.bg_80ffffff_circle)
            }
        }
    }

    /**
     * 校正视频画面
     *
     * @param textureView    TextureView
     * @param showWidth      视频展示的宽
     * @param showHeight     视频展示的高
     * @param realWidth      视频的宽
     * @param realHeight     视频的高
     */
    private fun applyTransform(
        textureView: TextureView, showWidth: Float, showHeight: Float,
        realWidth: Float, realHeight: Float
    ) {
        try {
            val mMatrix = Matrix()

            val scaleX = showWidth / realWidth
            val scaleY = showHeight / realHeight
            // Undoes the TextureView's default stretch of the frame to the view bounds, leaving
            // the frame at its real pixel size before the uniform scale is applied.
            mMatrix.postScale(realWidth / showWidth, realHeight / showHeight)

            // Uses the larger of the two factors so the video covers the whole view and overflows
            // on one axis, then centers that overflow. For example, a 1920x1080 video in a
            // 1080x1920 view gives scaleX 0.5625 and scaleY about 1.778. The video is then drawn
            // at about 3413x1920 and shifted about -1167 px in x.
            if (scaleX < scaleY) {
                mMatrix.preScale(scaleY, scaleY)
                mMatrix.postTranslate((showWidth - realWidth * scaleY) / 2, 0f)
            } else {
                mMatrix.preScale(scaleX, scaleX)
                mMatrix.postTranslate(0f, (showHeight - realHeight * scaleX) / 2)
            }

            textureView.setTransform(mMatrix)
            textureView.postInvalidate()
        } catch (_: Exception) {

        }
    }

    override fun initView() {
        //设置视频渲染控件
        exoPlayer.setVideoTextureView(rootView.findViewById(R.id.playerView))
        // Snapping makes each fling settle on exactly one page, which the idle-state indicator
        // update relies on.
        val helper = PagerSnapHelper()
        helper.attachToRecyclerView(rootView.findViewById(R.id.rcvThemeDetailHeaderImgList))
        rootView.findViewById<RecyclerView>(R.id.rcvThemeDetailHeaderImgList)
            .layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rootView.findViewById<RecyclerView>(R.id.rcvThemeDetailHeaderImgList).adapter = adapter

        adapter.loadMoreModule.preLoadNumber = 3

        rootView.findViewById<RecyclerView>(R.id.rcvIndex).layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rootView.findViewById<RecyclerView>(R.id.rcvIndex).adapter = indexAdapter
    }

    //设置数据
    override fun initData() {
        // Both adapters get the same list, so the dot count equals the page count. A null
        // carousels leaves both lists empty.
        themeBean.carousels?.let {
            adapter.setList(it)
            indexAdapter.setList(it)
        }
    }

    override fun initListener() {
        //轮播图
        rootView.findViewById<RecyclerView>(R.id.rcvThemeDetailHeaderImgList)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // 设置滑动监听器
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Updates only once scrolling settles. If no item is completely visible, the
                    // position is -1, no dot matches, and all dots render dim.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = rootView.findViewById<RecyclerView>(R.id.rcvThemeDetailHeaderImgList).layoutManager as LinearLayoutManager
                        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        indexAdapter.selectedPosition = firstVisibleItemPosition
                        indexAdapter.notifyDataSetChanged()
                    }
                }
            })

        //视频尺寸变化回调
        exoPlayer.addListener(object : Player.Listener {

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
                // Runs when the player reports the decoded frame size, using the view's measured
                // size at that moment to compute the crop.
                rootView.findViewById<TextureView>(R.id.playerView)?.let {
                    val viewHeight: Float = it.measuredHeight.toFloat()
                    val viewWidth: Float = it.measuredWidth.toFloat()

                    applyTransform(
                        it, viewWidth, viewHeight,
                        videoSize.width.toFloat(),
                        videoSize.height.toFloat()
                    )
                }
            }
        })
    }

    fun showWallpaper(item: ThemeWallpaperBean) {
        // A wpType of 0 means video; any other value shows a still image.
        if (item.wpType == 0) {//视频
            rootView.findViewById<TextureView>(R.id.playerView).visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.imgStatic).visibility = View.GONE
            // Setting a new item and preparing again restarts playback from the new url each time
            // this is called.
            val mediaItem = MediaItem.fromUri(item.wpUrl)
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.prepare()
            exoPlayer.play()
        } else {//图片
            // Pausing keeps the current item loaded while the texture view is hidden.
            exoPlayer.pause()
            rootView.findViewById<TextureView>(R.id.playerView).visibility = View.GONE
            rootView.findViewById<ImageView>(R.id.imgStatic).visibility = View.VISIBLE

            // Custom wallpapers are loaded from a parsed Uri; the others are loaded from the url
            // string directly.
            if (item.isCustom) {
                Glide.with(activity).load(Uri.parse(item.wpUrl)).into(rootView.findViewById(R.id.imgStatic))
            } else {
                Glide.with(activity).load(item.wpUrl).into(rootView.findViewById(R.id.imgStatic))
            }
        }
    }

    /**
     * This is the only place the class releases the player, since onDestroy has an empty body.
     */
    fun release() {
        exoPlayer.release()
    }

    override fun onDestroy() {

    }
}
