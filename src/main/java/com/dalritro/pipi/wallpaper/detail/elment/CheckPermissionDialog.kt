package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

/**
 * Asked on return from a system settings screen: did the user turn the permission of [type] on?
 * The answer goes to the callback as 1 (yes) or 0 (no).
 */
class CheckPermissionDialog(context: Context, private val type: Int) : BaseCenterPopupView(context) {

    interface PermissionCallBack {
        fun onSelect(type: Int, result: Int)
    }

    private var callBack: PermissionCallBack? = null

    fun withCallBack(callBack: PermissionCallBack): CheckPermissionDialog {
        this.callBack = callBack
        return this
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_check_permission

    override fun initView() {
        super.initView()
        implView.findViewById<TextView>(R.id.tvCheckNo).setOnClickListener { select(0) }
        implView.findViewById<TextView>(R.id.tvCheckYes).setOnClickListener { select(1) }
    }

    private fun select(result: Int) {
        callBack?.onSelect(type, result)
        dismissDialog()
    }
}
