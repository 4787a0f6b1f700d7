package unnamed

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

interface WidgetCallback : ErrorCallback2 {
     // 更新小部件列表数据
     fun updateWidgets(widgets: ArrayList<WidgetBean>)
 }
