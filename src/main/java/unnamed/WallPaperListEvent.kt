package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** Carries a wallpaper list from one screen to the detail screen that pages through it. */
class WallPaperListEvent(val list: ArrayList<WallPaperBean>)
