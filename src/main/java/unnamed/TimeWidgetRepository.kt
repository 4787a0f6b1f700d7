package unnamed

import com.dalritro.pipi.wallpaper.timing.operation.bean.TimeWidgetsInfo

/** 时间小组件当前展示的内容 */
object TimeWidgetRepository {
    @Volatile
    private var current: TimeWidgetsInfo? = null

    fun getCurrent(): TimeWidgetsInfo? = current

    fun setCurrent(info: TimeWidgetsInfo?) {
        current = info
    }
}
