package com.dalritro.pipi.wallpaper.home.elment

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.CategorySelectListener

/**
 * The panel of all categories that opens over a category page from its "more" button. It lists the
 * categories given by [setTabs], marks the one given by [selectPosition], and on a tap closes and tells
 * the listener the position picked. A tap on the dimmed rest of the panel closes it.
 */
class CategoryPopLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val grid = GridLayout(context).apply {
        columnCount = COLUMNS
        setBackgroundColor(Color.WHITE)
        val padding = dp(12)
        setPadding(padding, padding, padding, padding)
        isClickable = true
    }
    private var listener: CategorySelectListener? = null
    private var selected = 0

    init {
        setBackgroundColor(0x99000000.toInt())
        addView(grid, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { visibility = GONE }
    }

    fun setTabs(list: List<CategoryBean>) {
        grid.removeAllViews()
        list.forEachIndexed { position, category ->
            val item = TextView(context).apply {
                text = category.name
                gravity = Gravity.CENTER
                textSize = 14f
                val padding = dp(8)
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    visibility = GONE
                    listener?.onSelect(position)
                }
            }
            grid.addView(item, GridLayout.LayoutParams().apply {
                width = 0
                columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            })
        }
        selectPosition(selected)
    }

    /** Marks the category at position as the current one; returns this panel, to be shown. */
    fun selectPosition(position: Int): CategoryPopLayout {
        selected = position
        for (i in 0 until grid.childCount) {
            (grid.getChildAt(i) as TextView).apply {
                setTextColor(if (i == position) Color.WHITE else Color.BLACK)
                setBackgroundColor(if (i == position) SELECTED_COLOR else Color.WHITE)
            }
        }
        return this
    }

    fun setOnSelectListener(listener: CategorySelectListener) {
        this.listener = listener
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    private companion object {
        const val COLUMNS = 4
        const val SELECTED_COLOR = 0xFF7B5CFA.toInt()
    }
}
