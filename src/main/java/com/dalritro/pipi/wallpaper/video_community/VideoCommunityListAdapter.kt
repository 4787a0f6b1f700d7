/*
 * Binds VideoCommunityBean items to the grid cell by loading each thumbnail into the cover image
 * with Glide, and returns each item's videoId as its title through RecyclerProvider. Implementing
 * LoadMoreModule supplies the loadMoreModule that the list activity uses for paging.
 */
package com.dalritro.pipi.wallpaper.video_community

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide
import unnamed.RecyclerProvider

class VideoCommunityListAdapter : BaseQuickAdapter<VideoCommunityBean, BaseViewHolder>(
    R.layout.item_video_community_list
),
    RecyclerProvider,
    LoadMoreModule {

    override fun getItemTitle(position: Int): String {
        // Both an out-of-range position and a null videoId give an empty string.
        return if (position < data.size) data[position].videoId ?: "" else ""
    }

    override fun convert(holder: BaseViewHolder, bean: VideoCommunityBean) {
        Glide.with(context)
            .load(bean.thumbUrl)
            .into(holder.itemView.findViewById<ImageView>(R.id.imgCover))
    }
}
