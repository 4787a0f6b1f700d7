package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.StringCallback
import unnamed.StringDecoder

class RequestPermissionDialog(myContext: Context) : BaseCenterPopupView(myContext) {

    var dialogCallBack: StringCallback<String>? = null

    var myContext: Context = myContext

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_request_permission
    }

    override fun initView() {
        super.initView()

        implView.findViewById<TextView>(R.id.tvLeft).setOnClickListener {
            dismissDialog()
        }
        implView.findViewById<TextView>(R.id.tvRight).setOnClickListener {
            val localIntent = Intent()
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (Build.VERSION.SDK_INT >= 9) {
                localIntent.action =StringDecoder.decode("")
                localIntent.data = Uri.fromParts(StringDecoder.decode(""), myContext.packageName, null)
            } else if (Build.VERSION.SDK_INT <= 8) {
                localIntent.action = StringDecoder.decode("")
                localIntent.setClassName(StringDecoder.decode(""), StringDecoder.decode(""))
                localIntent.putExtra(StringDecoder.decode(""), myContext.packageName)
            }
            myContext.startActivity(localIntent)
            dismissDialog()
        }
    }


    fun withCallback(dk: StringCallback<String>?): RequestPermissionDialog {
        dialogCallBack = dk
        return this
    }
}
