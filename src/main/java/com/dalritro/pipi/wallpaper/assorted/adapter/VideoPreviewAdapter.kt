/*
 * Shows each wallpaper's image with Glide and plays one row's video at a time through a single
 * shared, muted, looping ExoPlayer. The player is built lazily on first use. playVideoAt attaches
 * it to a row's TextureView, loads that row's video URL and records the row in currentPosition.
 * The player's size listener reads currentPosition back to find the row to resize. Binding row 0
 * starts playback automatically.
 */
package com.dalritro.pipi.wallpaper.assorted.adapter

import android.app.Activity
import android.view.TextureView
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.assorted.bean.AssortedWallpaperBean
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.BitmapLoader
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.ExoPlayer

class VideoPreviewAdapter(val activity: Activity) :
    BaseQuickAdapter<AssortedWallpaperBean, BaseViewHolder>(R.layout.item_assorted_wallpaper_video),
    LoadMoreModule {

    /**
     * Built once on first access, so every row shares this one player; REPEAT_MODE_ONE loops the
     * current item and volume 0 mutes it.
     */
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(context)
            .build().also { player ->
                player.repeatMode = Player.REPEAT_MODE_ONE
                player.setPlayWhenReady(true)
                player.setVolume(0f)
                player.addListener(object : Player.Listener {
                    override fun onVideoSizeChanged(videoSize: VideoSize) {
                        super.onVideoSizeChanged(videoSize)
                        // The row is found through currentPosition, so playVideoAt must have set
                        // it first; if that row is off screen the lookup gives null and nothing is
                        // resized.
                        val viewHolder = recyclerViewOrNull?.findViewHolderForLayoutPosition(currentPosition)
                        viewHolder?.also {
                            // Measured sizes are 0 if the TextureView has not been laid out yet.
                            val containerHeight =
                                viewHolder.itemView.findViewById<TextureView>(R.id.surfaceView).measuredHeight.toFloat()
                            val containerWidth =
                                viewHolder.itemView.findViewById<TextureView>(R.id.surfaceView).measuredWidth.toFloat()
                            BitmapLoader.adjustTextureSize(
                                viewHolder.itemView.findViewById(R.id.surfaceView),
                                containerWidth,
                                containerHeight,
                                videoSize.width,
                                videoSize.height
                            )
                        }
                    }

                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        // Starts playback once buffering reaches STATE_READY.
                        if (playbackState == Player.STATE_READY) {
                            exoPlayer.play()
                        }
                    }
                })
            }

    }

    private var currentPosition = 0

    fun playVideoAt(position: Int, videoHolder: BaseViewHolder? = null) {
        // A holder passed from convert is used directly, since a row being bound may not yet be
        // found through the RecyclerView; if no holder is found the call does nothing and the
        // previous video keeps playing.
        val viewHolder = videoHolder ?: recyclerViewOrNull?.findViewHolderForLayoutPosition(position)
        if (viewHolder != null) {
            currentPosition = position
            val item = data[position]

            val mediaItem = MediaItem.Builder()
                .setUri(item.videoUrl)
                .setMediaId(position.toString())
                .build()

            // The player has one video output, so binding this view detaches the previous row's
            // view.
            exoPlayer.setVideoTextureView(
                viewHolder.itemView.findViewById<TextureView>(R.id.surfaceView)
            )
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.prepare()
            exoPlayer.play()
        }
    }

    override fun convert(holder: BaseViewHolder, item: AssortedWallpaperBean) {

        Glide.with(context)
            .load(item.imgUrl)
            .into(
                holder.itemView.findViewById<ImageView>(R.id.surfaceImageView)
            )
        val index = holder.layoutPosition
        // Only the row bound at layout position 0 starts playing by itself.
        if (index == 0) {
            playVideoAt(0, holder)
        }
    }

    /**
     * The lazy delegate keeps this released instance and does not build a new one; if the player
     * was never used, this call builds it and then releases it.
     */
    fun release() {
        exoPlayer.release()
    }
}
