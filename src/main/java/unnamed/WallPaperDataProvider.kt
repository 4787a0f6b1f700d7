package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.Serializable

/**
 * The wallpapers that a detail screen pages through, and the one to show first. Serializable, so it
 * can be passed whole between screens.
 */
class WallPaperDataProvider(var dataList: List<WallPaperBean>, var position: Int) : Serializable
