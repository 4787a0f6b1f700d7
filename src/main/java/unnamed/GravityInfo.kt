package unnamed

import com.dalritro.pipi.wallpaper.home.bean.GravityBean

/**
 * Where a gravity wallpaper's theme lives in the model folder
 * (WallPaperModuleHelper.getVideoWallpaperDir): [filePath] is its theme file, named after the
 * wallpaper's id, and [fileName] its name for the renderer.
 */
class GravityInfo(bean: GravityBean) {
    val filePath: String = "gravity_" + bean.id

    val fileName: String = bean.wallpaperName ?: bean.id.toString()
}
