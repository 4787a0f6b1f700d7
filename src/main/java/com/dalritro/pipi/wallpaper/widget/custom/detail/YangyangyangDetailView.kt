package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper

class YangyangyangDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attrs, defStyleAttr) {

    override fun inflateContent() {
        addLayoutView(R.layout.view_super_widget_yangyangyang_46_1)
        addLayoutView(R.layout.layout_super_widget_yangyangyang_46_1)

        // 获取剩余天数
        val remainingDays = MyAppWidgetHelper.getDaysRemainingInYear()
        findViewById<TextView>(R.id.tvLeftDay).text = remainingDays.toString()
    }

    var cachedViews = mutableMapOf<Int, View>()
    override fun findCachedView(id: Int): View? {
        return cachedViews[id] ?: run {
            findViewById<View?>(id)?.also { cachedViews[id] = it }
        }
    }

    override fun clearViewCache() {
        cachedViews.clear()
    }

}
