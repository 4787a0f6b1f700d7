package unnamed

/** What the save-success dialog reports: where the widget was saved from and its type code. */
data class WidgetSaveParams(val widgetName: String, val widgetCode: String)
