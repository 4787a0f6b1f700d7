/*
 * Describes one touch wallpaper. The cover and background URLs come from the first and second
 * entries of its image group, and the id and VIP flag are exposed through BaseBean's exec
 * properties.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.bean.BigImageBean

import java.util.ArrayList

/**
 * 触屏壁纸实体
 */
@Keep
class TouchWallpaperBean : BaseBean() {

  var id: String = "" //ID
  var wallpaperName: String = "" //壁纸名称
  var previewImage: String? = "" //预览图地址
  var vipFeatures: Int = 0 //vip特征
  var imageGroup: ArrayList<BigImageBean>? = null //封面图地址组

  /**
   * 获取封面图地址，逻辑：取组中第一个地址
   */
  fun getCoverUrl(): String {
    // A null group, an empty group, a null first element or a null imgUrl each give an empty
    // string, through orEmpty.
    return imageGroup?.let {
      if (it.size >= 1) it[0]?.imgUrl else ""
    }.orEmpty()
  }

  /**
   * 获取背景地址，逻辑：取组中第二个地址
   */
  fun getBgUrl(): String {
    // Needs at least two entries, so a one-entry group gives a cover but an empty background.
    return imageGroup?.let {
      if (it.size >= 2) it[1]?.imgUrl else ""
    }.orEmpty()
  }

  override val execVipFeatures: Int get() = vipFeatures

  override val execId: String get() = id

}
