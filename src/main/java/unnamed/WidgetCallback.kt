package unnamed

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean

interface WidgetCallback : ErrorCallback2 {
     // 更新小部件列表数据
     fun updateWidgets(widgets: ArrayList<WidgetBean>) {}

    /** The user may go on with the action [actionType] (0 save, 1 add to the desktop). */
    fun onAction(actionType: Int)

    fun onWidgetListLoaded(list: List<WidgetInfoBean>)

    /** The stored widget asked for was found. */
    fun onWidgetLoaded(a: WidgetInfo)

    fun onWidgetLoadFailed(reason: Int)

    /** The widget was stored; [status] is the action it was stored for. */
    fun onWidgetSaved(a: WidgetInfo, status: Int)

    override fun showError() = onWidgetLoadFailed(0)
 }
