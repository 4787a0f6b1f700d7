package unnamed

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** The saved multi-wallpaper set that the live video wallpaper plays in turn; [selectedIndex] is the one showing. */
@Keep
class MultiWallpaperBean {
    var selectedIndex: Int = 0
    var wallPapers: ArrayList<WallPaperBean> = ArrayList()
}
