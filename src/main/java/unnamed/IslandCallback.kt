package unnamed

import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetBean

/**
 * 桌面灵动岛页面接收 [IslandWidgetManager] 的回调。
 */
interface IslandCallback {
    /** The user may go on with the action [code] (3: add the island). */
    fun onIslandAction(code: Int)

    /** [IslandWidgetManager] hands actions on under this name. */
    fun onAction(actionType: Int) = onIslandAction(actionType)

    fun onPetsLoaded(list: ArrayList<IslandPetBean>)

    fun onLoadError(source: Int)

    /** [IslandWidgetManager] reports a failed request under this name, with no source. */
    fun onError() = onLoadError(0)
}
