package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** The wallpapers that a detail page pages through, and the one it opens on. */
class WallPaperDataProvider(val dataList: List<WallPaperBean>, val position: Int)
