package com.dalritro.pipi.wallpaper.base.play_list

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.io.File
import unnamed.PlayItem

/**
 * A list whose items each hold a video, one shown at a time: the item at the first visible position
 * plays in its `surfaceView` (from its cached file when there is one, else from its URL), looping,
 * and stops when the list scrolls away from it.
 */
abstract class BasePlayListAdapter<T>(@LayoutRes layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    /** The play items of the bound rows, by position. */
    val playItemMap = HashMap<Int, PlayItem>()

    val player: ExoPlayer by lazy {
        ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) onVideoStarted()
                }
            })
        }
    }

    val items: List<T>
        get() = data

    private var playingPosition = -1

    abstract fun createPlayItem(holder: BaseViewHolder, bean: T): PlayItem

    open fun onVideoStarted() {}

    open fun onPlayStopped() {}

    open fun getFirstVisiblePosition(): Int =
        (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0

    override fun convert(holder: BaseViewHolder, item: T) {
        playItemMap[holder.layoutPosition] = createPlayItem(holder, item)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && getFirstVisiblePosition() != playingPosition) play()
            }
        })
    }

    /** Plays the item at the first visible position, from the start when it is another item. */
    fun play() {
        val position = getFirstVisiblePosition()
        val item = playItemMap[position] ?: return
        if (position != playingPosition) {
            stop()
            val file = File(item.path)
            player.setMediaItem(MediaItem.fromUri(if (file.isFile) file.toURI().toString() else item.url))
            player.prepare()
            item.holder?.itemView?.findViewById<StyledPlayerView>(R.id.surfaceView)?.player = player
            playingPosition = position
        }
        player.play()
    }

    fun pause() {
        player.pause()
    }

    private fun stop() {
        if (playingPosition < 0) return
        player.stop()
        playItemMap[playingPosition]?.holder?.itemView
            ?.findViewById<StyledPlayerView>(R.id.surfaceView)?.player = null
        playingPosition = -1
        onPlayStopped()
    }
}
