/*
 * Holds one video configuration record as plain mutable fields, and @Keep stops code shrinking
 * from renaming or removing the class.
 */
package com.dalritro.pipi.wallpaper.video_community

import androidx.annotation.Keep

@Keep
class VideoConfigBean {
    var configId: String = ""

    var id: String = ""

    // 类型
    var sourceType: String = ""

    // 缩略图
    var thumbUrl: String? = ""

    // 标题
    var title: String? = ""

    var setNumStr: String? = ""
}
