package unnamed

import com.dalritro.pipi.wallpaper.home.bean.TopicWallPaperBean

/** The list of one tag (a topic): each page of the topic with its wallpapers; a failure as an error. */
interface TagView : ErrorCallback2 {
    fun bindTopic(bean: TopicWallPaperBean)
}
