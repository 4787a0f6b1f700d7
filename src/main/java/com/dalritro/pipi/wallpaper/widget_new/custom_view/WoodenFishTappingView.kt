/*
 * Shows a radio group that switches a wooden fish tapping method between manual and automatic.
 * setTappingMethod selects the matching button and keeps the config object. Later user picks write
 * that object's auto flag and notify listener. checkedId lets the group ignore the change
 * callbacks that setTappingMethod itself triggers.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/**
 * 木鱼敲击方式自定义View
 */
class WoodenFishTappingView : LinearLayout {

    private val radioGroup by lazy { findViewById<RadioGroup>(R.id.radioGroup) }
    private var tappingMethod: EditConfig.WoodenFishTappingMethod? = null
    /* 选项切换监听 */
    var listener: OnAutoChangeListener? = null

    /**
     * Last accepted selection; a callback that reports this same id is treated as no change.
     */
    private var checkedId = R.id.rbManual

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_woodenfish_tapping_method, this)

        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val radioButtonId = group.checkedRadioButtonId
            // -1 comes from clearCheck. The same id comes when setTappingMethod checks the button
            // it already stored. Neither case reaches the config object or the listener.
            if (radioButtonId == -1 || radioButtonId == this.checkedId) {
                return@setOnCheckedChangeListener
            }
            this.checkedId = radioButtonId
            tappingMethod?.apply {
                auto = radioButtonId == R.id.rbAuto
            }
            listener?.onAutoChanged(radioButtonId == R.id.rbAuto)
        }
    }

    fun setTappingMethod(method: EditConfig.WoodenFishTappingMethod) {
        radioGroup.clearCheck()
        // checkedId is set before check so the resulting callback matches it and is skipped.
        // tappingMethod is assigned afterwards, so the previous object is never modified by this
        // switch.
        checkedId = if (method.auto) R.id.rbAuto else R.id.rbManual
        radioGroup.check(checkedId)
        tappingMethod = method
    }

    interface OnAutoChangeListener {
        fun onAutoChanged(auto: Boolean)
    }

    /**
     *  缓存的view
     */
    @JvmField
    var viewCache = mutableMapOf<Int, View>()
    /**
     * 清空view缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 获取缓存的view
     */
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        // Ids that findViewById cannot resolve are not stored, so they are looked up again on
        // every call.
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
