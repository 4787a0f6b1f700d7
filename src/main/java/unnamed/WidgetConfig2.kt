package unnamed

/** Posted when a widget of the type [widgetType] was saved, so its list can reload. */
data class WidgetConfig2(val code: String)
