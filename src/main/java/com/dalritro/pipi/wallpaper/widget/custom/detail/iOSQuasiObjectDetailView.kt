package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dalritro.pipi.wallpaper.R
import unnamed.StepDateBinder

class iOSQuasiObjectDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attrs, defStyleAttr) {

    override fun inflateContent() {
        val stepRenderer = StepDateBinder()
        addLayoutView(R.layout.view_super_widget_ios_quaiobject_46_1)
        addLayoutView(R.layout.layout_super_widget_ios_quaiobject_46_1)
        stepRenderer.bindStepViews(this)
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
