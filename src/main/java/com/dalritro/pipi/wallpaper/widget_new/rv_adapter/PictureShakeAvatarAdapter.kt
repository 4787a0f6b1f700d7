package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import unnamed.EditPreviewWidgetAdapter
import unnamed.WidgetInfo

/** Desktop renderer of the shaking avatar widget. */
class PictureShakeAvatarAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : EditPreviewWidgetAdapter(appWidgetId, widgetInfo)
