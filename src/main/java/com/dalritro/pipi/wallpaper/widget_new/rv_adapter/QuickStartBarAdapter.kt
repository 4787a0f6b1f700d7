package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import unnamed.EditPreviewWidgetAdapter
import unnamed.WidgetInfo

/** Desktop renderer of the quick-start bar widget. */
class QuickStartBarAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : EditPreviewWidgetAdapter(appWidgetId, widgetInfo)
