package com.dalritro.pipi.wallpaper.pet

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide

/**
 * A three-column grid of pets; LoadMoreModule is implemented so loadMoreModule, used for paging in
 * PetFragment, is available.
 */
class PetListAdapter: BaseQuickAdapter<PetBean,BaseViewHolder>(R.layout.item_pet_list),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: PetBean) {
        holder.itemView.apply {
            val imgPreview = findViewById<ImageView>(R.id.imgPreView)
            // The adapter's context is passed to Glide, so image requests follow that
            // context rather than the item view.
            Glide.with(this@PetListAdapter.context).load(item.previewImage).into(imgPreview)
            findViewById<TextView>(R.id.tvName).text = item.wallpaperName
        }
    }
}
