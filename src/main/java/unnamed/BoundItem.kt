package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** A bound page of a wallpaper list: its holder and the wallpaper bound to it. */
data class BoundItem(val holder: BaseViewHolder, val bean: WallPaperBean)
