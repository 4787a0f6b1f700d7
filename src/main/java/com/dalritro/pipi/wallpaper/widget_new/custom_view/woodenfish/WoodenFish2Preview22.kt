/*
 * 2*2 preview for the second wooden fish widget style: a WoodenFishPreview subclass whose only
 * override supplies a layout resource id to the base class.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R

/**
 * 木鱼小组件2类型2*2预览图
 */
class WoodenFish2Preview22 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = -1
) : WoodenFishPreview(context, attributeSet, defStyleAttr) {

    /**
     * Returns a fixed layout id, so every instance gets the same 2*2 layout.
     */
    override fun getLayoutRes(): Int {
        return R.layout.layout_widget_woodenfish2_preview_22_1
    }

}
