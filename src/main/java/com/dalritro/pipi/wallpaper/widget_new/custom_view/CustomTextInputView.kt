/*
 * Shows an EditConfig.CustomText as a title, a length-limited input and a "(length/maximum)"
 * counter, and writes each edit back into that same bound object before notifying listener.
 * bindCustomText supplies the object; until it is called, customText is null, so edits only update
 * the counter against a maximum of 0 and never reach listener. findCachedView remembers children
 * it has found by id until clearViewCache empties the map.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

class CustomTextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val titleView: TextView by lazy { findViewById(com.elvitor.cydtbz.R.id.tvTitle) }
    private val countView: TextView by lazy { findViewById(R.id.tvCount) }
    /**
     * These lazy lookups resolve on first use, which first happens in init after the layout has
     * been inflated into this view.
     */
    private val inputView: CustomEditText by lazy { findViewById(R.id.etInput) }
    private var customText: EditConfig.CustomText? = null
    var listener: OnTextChangeListener? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_detail_custom_custom_text, this)

        inputView.setOnTextChangeListener(object : CustomEditText.TextChangeListener {
            override fun onTextChange(text: String) {
                // Returns early when the bound object already holds this string, so a repeated
                // value neither rewrites the counter nor notifies listener again.
                if (customText?.text == text) {
                    return
                }
                customText?.text = text
                // For example, "hello" with maximum 20 shows "(5/20)".
                countView.text = "(${text.length}/${customText?.maximum ?: 0})"
                customText?.let { listener?.onTextChanged(it) }
            }
        })
    }

    fun bindCustomText(customText: EditConfig.CustomText) {
        this.customText = customText
        // Set before setText, so the bound text goes through the same length filter as typed
        // input.
        inputView.filters = arrayOf(InputFilter.LengthFilter(customText.maximum))
        titleView.text = customText.title
        inputView.setText(customText.text)
        countView.text = "(${customText.text.length}/${this.customText?.maximum ?: 0})"
    }

    interface OnTextChangeListener {
        fun onTextChanged(customText: EditConfig.CustomText)
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Only hits are cached; an id that is not found is looked up again on every call.
     */
    fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun clearViewCache() {
        viewCache.clear()
    }

}
