package com.dalritro.pipi.wallpaper.decorate

import android.content.Context
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.ResultCallback

/**
 * Shown when the user leaves the decorate permission screen before granting everything: leave
 * anyway, open the course, or stay and go on granting.
 */
class RetainUser4DecoratePermissionDialog(
    context: Context,
    private val callback: ResultCallback<EventType>
) : BaseCenterPopupView(context) {

    enum class EventType { BACK, COURSE, CONTINUE }

    override fun getImplLayoutId(): Int = R.layout.dialog_retain_user_4_decorate_permission

    override fun initView() {
        super.initView()
        implView.findViewById<TextView>(R.id.tvRetainBack).setOnClickListener { select(EventType.BACK) }
        implView.findViewById<TextView>(R.id.tvRetainCourse).setOnClickListener { select(EventType.COURSE) }
        implView.findViewById<TextView>(R.id.tvRetainContinue).setOnClickListener { select(EventType.CONTINUE) }
    }

    private fun select(type: EventType) {
        dismissDialog()
        callback.call(type)
    }
}
