package unnamed

import android.content.Context
import android.widget.RemoteViews

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

import com.elvitor.cydtbz.R

class DayWidgetRemoteViews(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(context, widgetBean) {
    override fun getWidgetHeight() = DAY_UNIT
    override fun getWidgetWidth() = 2
    override fun getLayoutResId() = 2

    override fun onUpdate() {
        setViewTextColor(R.id.day, getWidget().textColor)
        setViewTextColor(R.id.tv1, getWidget().textColor)
        setViewTextColor(R.id.tv2, getWidget().textColor)

        //加载封面
        loadImage(getWidget().coverUrl, R.id.imgSet)
        //点击事件
        val intent = createPendingIntent(getLayoutResId(), getWidgetWidth())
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
