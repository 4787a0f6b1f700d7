package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A page of a play list: its view holder, the video's url and the local file it is cached to. */
class PlayItem(val holder: BaseViewHolder?, val url: String, val path: String)
