/*
 * Mutable, Serializable holder of event context that callers fill in field by field; every field
 * has a default, so an unset field reads as empty text, -1, null, PAY_VIEW or true.
 */
package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.base.enum_class.PayScene
import com.dalritro.pipi.wallpaper.base.enum_class.PayType

import java.io.Serializable

import unnamed.ExecInfo

class EventHelper : Serializable {
    /**
     * 类别
     */
    var beanType: String? = ""
    var actionType = -1
    var bean: ExecInfo? = null

    /**
     * 从哪个页面进入
     */
    var fromPage: String? = ""

    /**
     * 跳转的来源页面
     */
    var fromPageTag: PageTag? = null

    var payScene = PayScene.PAY_VIEW
    var eventName = ""
    var activityType = ""
    var objectId = ""

    var payMode: PayType? = null
    var functionScene: FunctionScene? = null

    var isDetain4DetailVip = true
}
