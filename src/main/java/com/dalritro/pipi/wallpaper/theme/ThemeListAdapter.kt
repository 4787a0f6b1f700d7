/*
 * Adapts theme items to three view types in the theme grid. Type 0 binds a theme's cover, author,
 * title, usage text and VIP badge. Types 1 and 2 share one ad layout and load a different ad slot
 * into its FrameLayout. Load-more support comes from LoadMoreModule, which the fragment drives.
 */
package com.dalritro.pipi.wallpaper.theme

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.AdEventListener
import unnamed.AdReporter2
import unnamed.AdSlot2
import unnamed.AdSlotState
import unnamed.AdWrapper
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide
import unnamed.ViewGroupAdListener

class ThemeListAdapter: BaseMultiItemQuickAdapter<ThemeBean, BaseViewHolder>(), LoadMoreModule {
    /**
     * The top activity is read once, on first use, and then kept. If it is null at that moment,
     * the null is cached and no ad is ever loaded by this adapter.
     */
    private val topActivity: Activity? by lazy {
        ActivityUtils.getTopActivity()
    }

    // 0 为主题条目，1、2 为广告条目
    init {
        addItemType(0, R.layout.item_theme_list)
        addItemType(1, R.layout.item_theme_list_for_ad)
        addItemType(2, R.layout.item_theme_list_for_ad)
    }

    /**
     * Any item type other than 0, 1 or 2 binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: ThemeBean) {
        when (item.itemType) {
            0 -> {
                bindThemeItem(holder, item)
            }
            1 -> {
                bindAdView(1, holder)
            }
            2 -> {
                bindAdView(2, holder)
            }
            else -> {

            }
        }
    }
    //广告绑定
    private fun bindAdView(itemType: Int, helper: BaseViewHolder) {
        // The container is emptied first so a recycled holder never keeps an earlier ad, even when
        // no new ad is loaded.
        val flAd = helper.itemView.findViewById<FrameLayout>(R.id.flAd)
        flAd.removeAllViews()

        if (topActivity == null) {
            return
        }

        // Type 1 maps to AD_33029 and type 2 to AD_33022; any other value loads no ad.
        val adTag = when (itemType) {
            1 -> AdTag.AD_33029
            2 -> AdTag.AD_33022
            else -> null
        }
        if (adTag!=null) {
            // The holder's layout position is passed as the extra. The ad is set to show itself as
            // soon as it loads into the wrapped container.
            AdSlot2.AdSlotBuilder(adTag)
                .setExtra(helper.layoutPosition)
                .setAdContainer(AdReporter2.wrapContainer(helper.itemView.findViewById<FrameLayout>(R.id.flAd)))
                .setAutoShowOnLoad()
                .build()
                .load(topActivity!!)
        }
    }
    private fun bindThemeItem(helper: BaseViewHolder, item: ThemeBean) {
        helper.itemView.run {
            Glide.with(this@ThemeListAdapter.context)
                .load(item.coverImg)
                .into(findViewById<ImageView>(R.id.imgCover))
            // The avatar loads only when both author and head URL exist; otherwise the placeholder
            // is shown.
            val url = item.author?.headUrl
            if (url != null) {
                Glide.with(this@ThemeListAdapter.context)
                    .load(url)
                    .placeholder(R.drawable.place_holder_c12)
                    .into(findViewById<CircleImageView>(R.id.imgAuthor))
            } else {
                // Clearing the pending Glide request before setting the placeholder stops a late
                // load from putting the previous author's avatar on a recycled view.
                Glide.with(this@ThemeListAdapter.context).clear(findViewById<CircleImageView>(R.id.imgAuthor))
                findViewById<CircleImageView>(R.id.imgAuthor).setImageResource(R.drawable.place_holder_c12)
            }
            // Nulls become empty strings so recycled rows do not keep text from an earlier item.
            findViewById<TextView>(R.id.tvName).text = item.themeTitle ?: ""
            findViewById<TextView>(R.id.tvAuthor).text = item.author?.name ?: ""

            findViewById<TextView>(R.id.tvUseInfo).text = item.usedCountStr ?: ""
            // Only the value 1 shows the VIP logo. Both branches set visibility so a recycled view
            // is always reset.
            if (item.vipFeatures == 1) {
                findViewById<ImageView>(R.id.vipLogo).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.vipLogo).visibility = View.GONE
            }
        }
    }
    private fun createAdLoader(container: ViewGroup): AdSlotState {
        val adLoader = AdSlotState()
        adLoader.setConfig { adFlag, context, container, sg ->
            createAdProvider(
                adFlag,
                context,
                container,
                sg,
            )
        }
        adLoader.setContainer(container)
        return adLoader
    }
    private fun createAdProvider(
        adFlag: Int,
        context: Context,
        container: ViewGroup?,
        sg: AdWrapper<*>?
    ): AdEventListener? {
        if (adFlag == 51) {
            return ViewGroupAdListener(context, container)
        }
        return null
    }

}
