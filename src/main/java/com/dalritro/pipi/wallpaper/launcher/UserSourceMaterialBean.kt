/*
 * Pairs a nullable media ID with a WallPaperBean list that starts empty.
 */
package com.dalritro.pipi.wallpaper.launcher

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

@Keep
class UserSourceMaterialBean {
    var mediaID:String?=null
    var wps=ArrayList<WallPaperBean>()
}
