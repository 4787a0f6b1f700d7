package com.dalritro.pipi.wallpaper.assorted

import android.app.Activity
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

/** Tells the user that the assorted setting was applied; [message] says what was set. */
class AssortedSettingSuccessfulDialog(activity: Activity, private val message: String) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_assorted_setting_successful

    override fun initView() {
        super.initView()
        implView.findViewById<TextView>(R.id.tvAssortedSuccessMessage).text = message
        implView.findViewById<TextView>(R.id.tvAssortedSuccessOk).setOnClickListener { dismissDialog() }
    }
}
