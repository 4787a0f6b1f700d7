/*
 * A multi-type grid adapter. Type 0 is a normal item; types 1 and 2 share an ad layout. An ad item
 * first binds the normal content, then loads an ad into its `flAd` container, and the two ad types
 * differ only in AdTag. Implementing LoadMoreModule provides the `loadMoreModule` that the
 * activity configures. Ads load against the top activity, which is looked up once, lazily.
 */
package com.dalritro.pipi.wallpaper.gravity

import android.app.Activity
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import unnamed.AdReporter2
import unnamed.AdSlot2
import unnamed.DebugInfoHelper
import com.bumptech.glide.Glide

class GravityAdapter : BaseMultiItemQuickAdapter<GravityBean, BaseViewHolder>(), LoadMoreModule {

    // 通过ActivityUtils获取栈顶Activity
    private val activity: Activity by lazy { ActivityUtils.getTopActivity() }

    /**
     * These keys match the values of `GravityBean.type` handled in `convert`.
     */
    init {
        addItemType(0, R.layout.item_gravity_list)
        addItemType(1, R.layout.item_gravity_list_for_ad)
        addItemType(2, R.layout.item_gravity_list_for_ad)
    }

    // 封装普通项绑定逻辑
    private fun bindNormalItem(holder: BaseViewHolder, item: GravityBean) {
        Glide.with(context)
            .load(item.previewImage)
            .into(holder.itemView.findViewById(R.id.gravityPreviewImage))

        // A vipFeatures value of 1 shows the VIP tag; any other value shows `bg_3d`.
        Glide.with(context)
            .load(when(item.vipFeatures) {
                1 -> R.mipmap.ic_list_item_vip_tag
                else -> R.mipmap.bg_3d
            })
            .into(holder.itemView.findViewById(R.id.imgTag))

        DebugInfoHelper.bind(
            holder.itemView.findViewById(R.id.llDebugRoot),
            item
        )
    }


    // 封装广告项绑定逻辑
    private fun bindAdItem(adType: Int, holder: BaseViewHolder, item: GravityBean) {
        bindNormalItem(holder, item)
        // Clears any ad left in a recycled holder before the new ad is loaded into it.
        holder.itemView.findViewById<FrameLayout>(R.id.flAd).removeAllViews()

        when (adType) {
            1 -> {
                // The holder's layout position is passed as the extra, so each ad request carries
                // its list position.
                AdSlot2.AdSlotBuilder(
                    AdTag.AD_33028
                )
                    .setExtra(holder.layoutPosition)
                    .setAdContainer(
                        AdReporter2.createAdContainer(
                            holder.itemView.findViewById(R.id.flAd)
                        )
                    )
                    .setAutoShowOnLoad()
                    .build()
                    .load(activity)
            }
            2 -> {
                AdSlot2.AdSlotBuilder(
                    AdTag.AD_33021
                )
                    .setExtra(holder.layoutPosition)
                    .setAdContainer(
                        AdReporter2.createAdContainer(
                            holder.itemView.findViewById(R.id.flAd)
                        )
                    )
                    .setAutoShowOnLoad()
                    .build()
                    .load(activity)
            }

        }

    }

        // 主绑定逻辑
        override fun convert(holder: BaseViewHolder, item: GravityBean) {
            // A type other than 0, 1 or 2 binds nothing, so a recycled view keeps its earlier
            // content.
            when (item.type) {
                0 -> bindNormalItem(holder, item)
                1 -> bindAdItem(1, holder, item)
                2 -> bindAdItem(2, holder, item)
            }
        }
    }
