package unnamed

import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsStyleEnum

/** One earphone pop-up style offered on the AirPods page: the backend's widget and its look. */
data class AirpodsItem(val widgetInfo: WidgetInfoBean, val style: AirpodsStyleEnum)
