/*
 * Holds one picture-widget border choice (name, record name, drawable resource) and builds the
 * default border, whose name is decoded from the same encoded string as DEFAULT_BORDER_NAME.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.R

import unnamed.StringDecoder

@Keep
data class PictureBorderBean(
    val borderName: String,
    val recordName: String,
    val resId: Int,
) {
    companion object DefaultBorderFactory {
        
        /**
         * The default border has an empty recordName and uses the img_widget_detail_config_reduce
         * mipmap.
         */
        fun createDefault(): PictureBorderBean =
            PictureBorderBean(
                borderName = StringDecoder.decode("SVRWU01VQw=="),
                recordName = "",
                resId = R.mipmap.img_widget_detail_config_reduce,
            )
        
        /**
         * 默认名称
         */
        @JvmField
        val DEFAULT_BORDER_NAME: String = StringDecoder.decode("SVRWU01VQw==")
    }
}
