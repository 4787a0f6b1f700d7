/*
 * A compound button that swaps between an icon-and-text row and a Lottie loading animation. It
 * disables itself while loading. The layout is inflated in init before any child view is touched,
 * and the optional XML attributes set the starting text, icon, icon visibility and text colour. A
 * small id-to-view cache gives repeated lookups without calling findViewById each time.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.R

class AddWidgetButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * These lazy lookups resolve on first access, which happens only after the inflate call in
     * init has added the children.
     */
    private val llButton: LinearLayout by lazy { findViewById(R.id.llButton) }
    private val ivIcon: ImageView by lazy { findViewById(com.elvitor.cydtbz.R.id.ivIcon) }
    private val tvText: TextView by lazy { findViewById(com.elvitor.cydtbz.R.id.tvText) }
    private val laLoading: LottieAnimationView by lazy { findViewById(R.id.laLoading) }

    init {
        // The inflate call must come first, because the attribute handling below reads the lazy
        // child views.
        LayoutInflater.from(context).inflate(R.layout.layout_widget_add_button, this)
        attrs?.let {
            val typeArray = context.obtainStyledAttributes(it, R.styleable.AddWidgetButton)
            // The attributes are read by position in the AddWidgetButton styleable. With no text,
            // the label is set to an empty string.
            val enableText = typeArray.getString(3) ?: ""
            val enableIcon = typeArray.getResourceId(1, R.mipmap.icon_play_widget_detail)
            val enableIconVisible = typeArray.getInt(2, 0)
            val textColor = typeArray.getColor(0, Color.WHITE)
            // The raw int is used as a View visibility, so the default 0 leaves the icon VISIBLE.
            ivIcon.visibility = enableIconVisible
            tvText.setTextColor(textColor)
            setText(enableText)
            setIcon(enableIcon)
            typeArray.recycle()
        }
        // showButton runs even when no attributes are given, so every new instance starts enabled
        // and shows the button row.
        showButton()
    }

    fun setIcon(resIcon: Int) {
        ivIcon.setImageResource(resIcon)
    }

    fun setIconVisible(visible: Int) {
        ivIcon.visibility = visible
    }

    fun setText(text: String) {
        tvText.text = text
    }

    fun showButton() {
        isEnabled = true
        llButton.visibility = VISIBLE
        laLoading.visibility = GONE
    }

    /**
     * Disabling the button while the row is hidden blocks repeat clicks until showButton is
     * called.
     */
    fun showLoading() {
        isEnabled = false
        llButton.visibility = GONE
        laLoading.visibility = VISIBLE
    }

    /**
     * Found views stay in this cache until clearViewCache is called.
     */
    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * If findViewById returns null, the non-local return exits before anything is stored. A later
     * call for the same id therefore searches again.
     */
    fun findViewCachedById(id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        }
    }

}
