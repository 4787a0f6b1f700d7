package com.dalritro.pipi.wallpaper.home.adapter

import android.app.Activity
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity
import com.dalritro.pipi.wallpaper.magic.MagicPreviewActicity
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperBean
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperDetailAct
import com.bumptech.glide.Glide

/** The two-column grid of the interactive selection tab: each cell shows the wallpaper's preview image. */
class InteractSelectionListAdapter(val activity: Activity) :
    BaseQuickAdapter<BaseBean, BaseViewHolder>(R.layout.item_interact_selection), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BaseBean) {
        val image = (item as? GravityBean)?.previewImage ?: (item as? LandingBean)?.previewImage
            ?: (item as? MagicBean)?.previewImage ?: (item as? TouchWallpaperBean)?.previewImage
        Glide.with(activity).load(image).into(holder.getView<ImageView>(R.id.interactPreviewImage))
    }

    /** Opens the page of the clicked wallpaper: a touch one's detail, a gravity, landing or magic one's preview. */
    fun onItemClicked(position: Int) {
        when (val item = data.getOrNull(position)) {
            is TouchWallpaperBean -> TouchWallpaperDetailAct.start(activity, item)
            is GravityBean -> GravityPreviewActivity.start(activity, GravityBeanList().apply { setListData(arrayListOf(item)) })
            is LandingBean -> LandingPreviewActivity.start(activity, LandingBeanList().apply { setListData(arrayListOf(item)) }, null)
            is MagicBean -> MagicPreviewActicity.start(activity, item, null)
        }
    }
}
