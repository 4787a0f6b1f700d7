package unnamed

/** Posted when the stored widget [widgetInfoId] was placed on the desktop as the widget [widgetId]. */
data class WidgetEvent(val widgetInfoId: Int, val widgetId: Int)
