package com.dalritro.pipi.wallpaper.widget

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.StringDecoder

class AppHotListWidget : BaseAppWidget() {
    override fun createWidgetBean(id: Int): WidgetBean = WidgetBean(id).apply {
        code = StringDecoder.decode("")
    }
}
