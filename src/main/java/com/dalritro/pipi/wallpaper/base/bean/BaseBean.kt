package com.dalritro.pipi.wallpaper.base.bean

import com.dalritro.pipi.wallpaper.base.ListDataHelper
import java.io.Serializable

import unnamed.ExecInfo

/**
 * An item that can be set, paid for or unlocked (wallpapers, themes, ...). [coverAdType] is set when
 * the list helper picks the item's place for an ad.
 */
abstract class BaseBean : ExecInfo, Serializable {
    var beanType: BeanType = BeanType.NONE
    var coverAdType: ListDataHelper.ListAdType? = null
}
