package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dalritro.pipi.wallpaper.R
import unnamed.IosViewRenderer

class iOSDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attrs, defStyleAttr) {

    override fun inflateContent() {
        val iosRenderer = IosViewRenderer()
        addLayoutView(R.layout.view_super_widget_ios_46_1)
        addLayoutView(R.layout.layout_super_widget_ios_46_1)
        iosRenderer.render(this)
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
