package com.dalritro.pipi.wallpaper.magic

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ListShowEffectHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import java.io.File
import unnamed.AdReporter2
import unnamed.AdSlot2
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class MagicAdapter : BaseMultiItemQuickAdapter<MagicBean, BaseViewHolder>(), LoadMoreModule {

    private var cacheDirPath: String = WallPaperModuleHelper.albumCacheDir


    init {
        addItemType(0, R.layout.item_magic_list)
        addItemType(1, R.layout.item_magic_list_for_ad)
        addItemType(2, R.layout.item_magic_list_for_ad)
    }

    private fun bindMagicItem(holder: BaseViewHolder, item: MagicBean) {
        ListShowEffectHelper.applyEffect(
            holder.itemView.findViewById<LottieAnimationView>(R.id.lottieAnimView), item
        )
        holder.itemView.findViewById<ImageView>(R.id.magicPreviewImage)
            .setBackgroundColor(getBackgroundColor(holder.layoutPosition))
        val cachePath = StringBuffer(cacheDirPath).append(item.id).append(StringDecoder.decode(""))
        val file = File(cachePath.toString())
        if (file.exists()){
            Glide.with(context).load(file).into(holder.itemView.findViewById<ImageView>(R.id.magicPreviewImage))
        }else{
            Glide.with(context).load(item.previewImage).into(holder.itemView.findViewById<ImageView>(R.id.magicPreviewImage))
        }
        if (item.vipFeatures == 1) {
            Glide.with(context).load(R.mipmap.ic_list_item_vip_tag2)
                .into(holder.itemView.findViewById<ImageView>(R.id.magictypeLabel))
        } else {
            Glide.with(context).load(R.mipmap.bg_magic)
                .into(holder.itemView.findViewById<ImageView>(R.id.magictypeLabel))
        }

    }

    override fun convert(holder: BaseViewHolder, item: MagicBean) {
        when (item.type) {
            0 -> bindMagicItem(holder, item)
            1 -> bindAdItem(1, holder, item)
            2 -> bindAdItem(2, holder, item)
        }
    }

    private fun bindAdItem(itemType: Int, holder: BaseViewHolder, item: MagicBean) {
        bindMagicItem(holder, item)
        holder.itemView.findViewById<FrameLayout>(R.id.flAd).removeAllViews()
        val adTag: AdTag? = when (itemType){
            1 -> AdTag.AD_33026
            2 -> AdTag.AD_33019
            else -> null
        }
        adTag?.apply {
            AdSlot2.AdSlotBuilder(adTag)
                .setExtra(holder.layoutPosition)
                .setAdContainer(AdReporter2.wrap(holder.itemView.findViewById<FrameLayout>(R.id.flAd)))
                .setAutoShowOnLoad()
                .build().load(activity)
        }
    }

    private val activity by lazy { ActivityUtils.getTopActivity() }

    /**返回预览图背景颜色，按位置轮换*/
    private fun getBackgroundColor(layoutPosition: Int): Int {
        return when (layoutPosition % 4) {
            0 -> Color.parseColor(StringDecoder.decode(""))
            1 -> Color.parseColor(StringDecoder.decode(""))
            2 -> Color.parseColor(StringDecoder.decode(""))
            3 -> Color.parseColor(StringDecoder.decode(""))
            else  -> Color.parseColor(StringDecoder.decode(""))
        }
    }

}
