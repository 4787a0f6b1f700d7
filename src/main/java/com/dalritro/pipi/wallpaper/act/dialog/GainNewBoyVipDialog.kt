package com.dalritro.pipi.wallpaper.act.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder
import unnamed.VipInfoStore

class GainNewBoyVipDialog : BaseCenterPopupView {
    lateinit var mContext: Context
    var callBack: CloseListener?

    constructor(context: Context, callBack: CloseListener? = null) : super(context) {
        this.mContext = context
        this.callBack = callBack
    }

    override fun getMaxWidth () = ConvertUtils.dp2px(296f)

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_gain_new_people_vip
    }

    override fun initContent() {
        super.initContent()
        AnalyticsEventTracker.trackEvent(StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode("")))
        val pBean = VipInfoStore.getNewPeopleVipBean()
        var complete = pBean?.freeVipCompleteDoc
        val mTvVipName = findViewById<TextView>(R.id.tvVipName)
        mTvVipName.text = if (TextUtils.isEmpty(complete)) StringDecoder.decode("") else complete

        VipInfoStore.saveGainBoyVipShowTime()

        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode("")))
            dismiss()
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode("")))
            dismiss()
        }

    }

    override fun onDismiss() {
        super.onDismiss()
        //关闭弹框回调
        callBack?.close()
    }

    interface CloseListener{
        fun close()
    }
}
