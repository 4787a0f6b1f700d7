package com.dalritro.pipi.wallpaper.mine.elment

import android.content.Context
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.dialog_confirm_agreenment.view.*
import unnamed.ResultCallback
import unnamed.StringDecoder

class ConfirmAgreementDialog @JvmOverloads constructor(
    context: Context, private var callback: ResultCallback<Int>
) : BaseCenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        tv1.text = StringDecoder.decode("") + StringUtils.getString(R.string.app_name) + StringDecoder.decode("")
        tvAgree.setOnClickListener {
            callback.call(200)
            dismiss()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
    }


    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48F)
    }

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48F)
    }

    fun getCustomCallBack(): ResultCallback<Int> {
        return callback
    }

    fun setCustomCallBack(newCallback: ResultCallback<Int>) {
        callback = newCallback
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_confirm_agreenment
    }
}
