package com.dalritro.pipi.wallpaper.video_community

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One video of the video community: the video, its cover, and the works it shows (wallpapers, themes,
 * widgets and the like), which its detail page links to.
 */
@Keep
class VideoCommunityBean : Serializable {
    var videoId: String? = ""
    var thumbUrl: String? = ""
    var videoUrl: String? = ""
    var sourceVideoConfigList: ArrayList<VideoConfigBean>? = null

    /** When this video last started playing, in milliseconds. */
    var playStartTime = 0L
        private set

    fun setStartTime(time: Long) {
        playStartTime = time
    }
}
