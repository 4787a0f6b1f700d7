package com.dalritro.pipi.wallpaper.landing

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ListShowEffectHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import java.io.File
import unnamed.AdReporter2
import unnamed.AdSlot2
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.DebugInfoHelper
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class LandingItemFragmenAdapter  :
  BaseMultiItemQuickAdapter<LandingBean, BaseViewHolder>(), LoadMoreModule {
  private var cacheDir: String = WallPaperModuleHelper.getVideoCacheDir()

  init {
    addItemType(0, R.layout.item_landing_adapter_list)
    addItemType(1, R.layout.item_landing_adapter_list_for_ad)
    addItemType(2, R.layout.item_landing_adapter_list_for_ad)
  }

  private fun bindItem(helper: BaseViewHolder, item: LandingBean) {
    ListShowEffectHelper.applyEffect(helper.itemView.findViewById<LottieAnimationView>(R.id.lottieAnimView), item)

    helper.itemView.findViewById<ImageView>(R.id.landingPreviewImage).setBackgroundColor(
      backgroundColorFor(helper.layoutPosition)
    )
    //封面地址优先判读是否存在本地，不存在去下载网络的
    var coverPath: StringBuffer = StringBuffer(cacheDir)
    coverPath.append(item.id)
    if (item.make) {
      coverPath.append(StringDecoder.decode(""))
    }
    coverPath.append(StringDecoder.decode(""))

    var fileCover = File(coverPath.toString())
    if (fileCover.exists()) {
      Glide.with(context).load(fileCover).into(helper.itemView.findViewById(R.id.landingPreviewImage))
    } else {
      Glide.with(context).load(item.previewImage)
        .into(helper.itemView.findViewById(R.id.landingPreviewImage))
    }
    if (item.vipFeatures == 1) {
      Glide.with(context).load(R.mipmap.ic_list_item_vip_tag2)
        .into(helper.itemView.findViewById(R.id.landingTypeLabel))
    } else {
      Glide.with(context).load(R.mipmap.bg_landing)
        .into(helper.itemView.findViewById(R.id.landingTypeLabel))
    }

    DebugInfoHelper.bind(helper.itemView.findViewById<LinearLayout>(R.id.llDebugRoot), item)
  }
  private  fun bindAdItem(adSource: Int, helper: BaseViewHolder, item: LandingBean) {
    bindItem(helper, item)
    helper.itemView.findViewById<FrameLayout>(R.id.flAd).removeAllViews() // 复用的视图需要先移除 `容器` 里的广告
    val adTag: AdTag?= when(adSource){
      1 -> AdTag.AD_33027
      2 -> AdTag.AD_33020
      else -> null
    }
    adTag?.run {
      AdSlot2.AdSlotBuilder(this)
        .setExtra(helper.layoutPosition)
        .setAdContainer(AdReporter2.wrapContainer(helper.itemView.findViewById<FrameLayout>(R.id.flAd)))
        .setAutoShowOnLoad()
        .build()
        .load(topActivity)
    }
  }
  private val topActivity by lazy {
    ActivityUtils.getTopActivity()
  }

  private fun backgroundColorFor(position: Int): Int {
    return when (position % 4) {
      0 -> Color.parseColor(StringDecoder.decode(""));
      1 -> Color.parseColor(StringDecoder.decode(""));
      2 -> Color.parseColor(StringDecoder.decode(""));
      3 -> Color.parseColor(StringDecoder.decode(""));
      else -> Color.parseColor(StringDecoder.decode(""));
    }
  }

  override fun convert(helper: BaseViewHolder, item: LandingBean) {
    when (item.type) {
      0 -> {
        bindItem(helper, item)
      }
      1 -> {
        bindAdItem(1,helper, item)
      }
      2 -> {
        bindAdItem(2,helper, item)
      }
    }
  }



}
