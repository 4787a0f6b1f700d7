package unnamed

import androidx.recyclerview.widget.RecyclerView

/** Told how a paged list of players scrolls, and which page is about to play. */
interface PlaybackListener {
    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)

    fun onPrepareItem(position: Int)
}
