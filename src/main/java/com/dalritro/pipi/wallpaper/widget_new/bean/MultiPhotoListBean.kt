/*
 * Holds one photo group, capped at maxNum, which defaults to ten.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class MultiPhotoListBean(val photos: ArrayList<MultiPhotoBean> = ArrayList<MultiPhotoBean>().apply {  }, val maxNum:Int=10)
