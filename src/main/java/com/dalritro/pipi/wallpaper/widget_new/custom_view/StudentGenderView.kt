/*
 * Offers a two-button gender choice and reports user changes as 0 for rbBoy and 1 for the other
 * button. checkedId remembers the last known choice. The group listener fires the callback only
 * when a button is checked and it differs from checkedId. setGender updates checkedId before
 * checking, so changes made in code never reach listener.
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

class StudentGenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var viewCache = mutableMapOf<Int, View>()

    /**
     * Resolved on first use, which happens in init after inflation, so the RadioGroup already
     * exists.
     */
    private val radioGroup by lazy { findViewById<RadioGroup>(R.id.radioGroup) }
    private var checkedId = R.id.rbBoy

    var listener: StudentGenderListener? = null

    interface StudentGenderListener {
        fun onGenderChanged(gender: Int)
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_detail_student_gender_select, this)


        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val checkedRadioButtonId = group.checkedRadioButtonId
            if (checkedRadioButtonId != -1 && checkedRadioButtonId != this.checkedId) {
                this.checkedId = checkedRadioButtonId
                listener?.onGenderChanged(if (checkedRadioButtonId == R.id.rbBoy) 0 else 1)
            }
        }
    }


    fun setGender(gender: EditConfig.StudentGender) {
        // clearCheck leaves no button checked, and the -1 test in the group listener ignores that
        // state.
        radioGroup.clearCheck()
        this.checkedId = if (gender.gender == 0) R.id.rbBoy else R.id.rbGril
        radioGroup.check(this.checkedId)
    }


    fun clearViewCache() {
        viewCache.clear()
    }

    // Looks up a view by id, caching it once found
    fun getCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }
}
