/*
 * 4*2 preview for the second wooden fish widget style; matches the 2*2 class except for the layout
 * id it hands to WoodenFishPreview.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R

/**
 * 木鱼小组件2类型4*2预览图
 */
class WoodenFish2Preview42 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = -1
) : WoodenFishPreview(context, attributeSet, defStyleAttr) {

    /**
     * Only difference from WoodenFish2Preview22: this id selects the 4*2 layout.
     */
    override fun getLayoutRes(): Int {
        return R.layout.layout_widget_woodenfish2_preview_42_1
    }

}
