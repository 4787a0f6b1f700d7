package unnamed

import android.content.Context
import android.widget.RemoteViews

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

import com.elvitor.cydtbz.R

class DayWidgetRemoteViews(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(context, widgetBean) {
    override fun widgetHeight() = getDayUnit()
    override fun widgetWidth() = 2
    override fun layoutResId() = 2

    override fun onUpdate() {
        setViewTextColor(R.id.day, widget.textColor)
        setViewTextColor(R.id.tv1, widget.textColor)
        setViewTextColor(R.id.tv2, widget.textColor)

        //加载封面
        loadImageIntoView(widget.coverUrl, R.id.imgSet)
        //点击事件
        val intent = createPendingIntent(layoutResId(), widgetWidth())
        getRemoteViews().setOnClickPendingIntent(R.id.imgSet, intent)
    }

    override fun setupViews() {
        CalendarHelper.refresh()
        getRemoteViews().setTextViewText(R.id.day, CalendarHelper.getDayText())
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_rv_code_2211)
    }
}
