/*
 * Holds a list of wallpaper entries plus an optional background URL and color, which default to
 * empty.
 */
package com.dalritro.pipi.wallpaper.timing.operation.bean

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class BrandNewWallpapersInfo {

 /***************************壁纸参数***************************/
 var wps: ArrayList<WallpapersInfoImp> = ArrayList()

 var bgUrl: String? = "" //背景地址
 var bgColor: String? = "" //背景色

}
