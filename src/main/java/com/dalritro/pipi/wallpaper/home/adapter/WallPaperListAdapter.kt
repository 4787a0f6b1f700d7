package com.dalritro.pipi.wallpaper.home.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * The two-column wallpaper grid of the list pages. Item types 0, 1 and 2 are wallpaper cells, type 7
 * the wide cell that opens a default category, [KEYWORDS_TYPE] the row of hot search words (the item's
 * wds, each opening the wallpapers it finds). A cell shows the wallpaper's small image, a mark for a
 * VIP or a video wallpaper, and, on pages that list wallpapers with their details
 * ([isDetailWallPaper]), the name and the like count.
 */
class WallPaperListAdapter(
    val activity: Activity,
    data: ArrayList<WallPaperBean>,
    val isDetailWallPaper: Boolean = false,
    val layoutType: Int = 0,
    val isTagPage: Boolean = false,
) : BaseMultiItemQuickAdapter<WallPaperBean, BaseViewHolder>(data), LoadMoreModule {

    /** The page the list serves: its own feed, or picking a wallpaper for the text lock or a decoration. */
    enum class AdapterMode { NORMAL, TEXT_LOCK, DECORATE }

    private var adapterMode = AdapterMode.NORMAL

    /** The fragment that shows the list, when the list belongs to a default category. */
    private var hostFragment: Fragment? = null

    /** The ad slots of the list's first and second feed ad, set by the page that shows the list. */
    private var firstAdTag: AdTag? = null
    private var secondAdTag: AdTag? = null

    init {
        for (type in intArrayOf(0, 1, 2)) addItemType(type, R.layout.item_home_tab_list)
        addItemType(7, R.layout.item_home_tab_list_big)
        addItemType(KEYWORDS_TYPE, R.layout.item_home_tab_list_keywords)
    }

    fun setAdapterMode(mode: AdapterMode) {
        adapterMode = mode
    }

    fun setFirstAdTag(tag: AdTag) {
        firstAdTag = tag
    }

    fun setSecondAdTag(tag: AdTag) {
        secondAdTag = tag
    }

    fun setHostFragment(fragment: Fragment) {
        hostFragment = fragment
    }

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        if (item.itemType == KEYWORDS_TYPE) {
            holder.getView<RecyclerView>(R.id.rcvHomeKeywords).apply {
                layoutManager = GridLayoutManager(context, 2)
                adapter = HomeKeywordsAdapter().apply { setList(item.wds) }
            }
            return
        }
        val image = holder.getView<ImageView>(R.id.imgHomeTabListItem)
        image.setBackgroundResource(PLACEHOLDERS[holder.layoutPosition % PLACEHOLDERS.size])
        Glide.with(context).load(item.reSizeImg.ifEmpty { item.wallpaperImg }).into(image)
        holder.getView<ImageView>(R.id.imgWallpaperType).apply {
            when {
                item.vipFeatures == 1 -> setImageResource(R.drawable.home_shape_vip_tag)
                !item.videoUrl.isNullOrEmpty() -> setImageResource(R.drawable.home_shape_video_tag)
            }
            visibility = if (item.vipFeatures == 1 || !item.videoUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        if (item.itemType == 7) {
            holder.setText(R.id.tvWallpaperName, item.wallpaperName)
        } else {
            holder.setGone(R.id.llWallpaperInfo, !isDetailWallPaper)
            if (isDetailWallPaper) {
                holder.setText(R.id.tvWallpaperName, item.wallpaperName)
                holder.getView<TextView>(R.id.tvWallpaperLikes).text = item.likeNumStr.ifEmpty { item.likeNum.toString() }
            }
        }
    }

    companion object {
        const val KEYWORDS_TYPE = 3

        private val PLACEHOLDERS = intArrayOf(
            R.drawable.home_shape_cell_1, R.drawable.home_shape_cell_2,
            R.drawable.home_shape_cell_3, R.drawable.home_shape_cell_4
        )
    }
}
