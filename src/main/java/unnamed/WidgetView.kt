package unnamed

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

/**
 * A page that shows a list of widgets and picks one.
 */
interface WidgetView {
    /** One page of the widget list was loaded. */
    fun onDataLoaded(dataList: ArrayList<WidgetBean>) {}

    fun onStateChanged(state: Int) {}

    /** The user may go on with the action [actionType]. */
    fun onAction(actionType: Int) {}

    /** The stored widget asked for was found. */
    fun onWidgetSelected(widget: WidgetInfo) {}
}
