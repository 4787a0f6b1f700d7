/*
 * Binds MagicBean items to list rows with load-more support. Each preview loads from a cached file
 * under the album cache directory if that file exists, and from previewImage otherwise.
 */
package com.dalritro.pipi.wallpaper.magic.interact

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import java.io.File
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide
import unnamed.StringDecoder

/** 列表适配器 */
class MagicHeadAdapter : BaseQuickAdapter<MagicBean, BaseViewHolder>(R.layout.item_magic_head_list), LoadMoreModule {

    /**
     * Read once, when the adapter is created.
     */
    private var magicCacheDir = WallPaperModuleHelper.albumCacheDir

    override fun convert(helper: BaseViewHolder, item: MagicBean) {
        // The cache path joins albumCacheDir, the item id and the decoded suffix, with no
        // separator added.
        val fileName = StringBuffer(magicCacheDir).append(item.id).append(StringDecoder.decode("A0ZVUEg=")).toString()
        val file = File(fileName)
        if (file.exists()) {
            Glide.with(context)
                .load(file)
                .into(helper.itemView.findViewById(R.id.magicHeadPreviewImage))
        } else {
            Glide.with(context)
                .load(item.previewImage)
                .into(helper.itemView.findViewById(R.id.magicHeadPreviewImage))
        }
        // Only a vipFeatures value of 1 shows the VIP tag; any other value, including 0, shows the
        // bg_magic image.
        if (item.vipFeatures == 1) {
            Glide.with(context).load(R.mipmap.ic_list_item_vip_tag2)
                .into(helper.itemView.findViewById(R.id.magictypeLabel))
        } else {
            Glide.with(context).load(R.mipmap.bg_magic)
                .into(helper.itemView.findViewById(R.id.magictypeLabel))
        }
    }
}
