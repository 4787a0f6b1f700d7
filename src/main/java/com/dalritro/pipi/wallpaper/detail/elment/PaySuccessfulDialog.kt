package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.AnalyticsEventTracker
import unnamed.ResultCallback
import unnamed.StringDecoder

/**
 * Popup shown after a successful payment. Both the finish button and the close icon answer 0
 * through callBack, so the caller cannot tell them apart by the value.
 */
class PaySuccessfulDialog(
    context: Context,
    var callBack: ResultCallback<Int>,
    var vipProductBean: VipProductBean?,
    var eventHelper: EventHelper?,
) : BaseCenterPopupView(context) {
    var eventName: String = StringDecoder.decode("XVBJ")
    var activityType: String = StringDecoder.decode("y6Wf1oOhBhkA")

    /**
     * Values from eventHelper replace the defaults only when they are non-empty. Otherwise the
     * defaults above remain.
     */
    init {
        if (!eventHelper?.eventName.isNullOrEmpty()) {
            this.eventName = eventHelper?.eventName.orEmpty()
        }
        if (!eventHelper?.activityType.isNullOrEmpty()) {
            this.activityType = eventHelper?.activityType.orEmpty()
        }
    }

    /**
     * The width is the screen width minus 64dp, the same as the failure dialog.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)

    override fun getImplLayoutId(): Int = R.layout.dialog_pay_successful

    /**
     * Unlike the failure dialog, the show event also carries Module from the pay scene info, which
     * is empty when that info is absent.
     */
    override fun reportShowEvent() {
        super.reportShowEvent()
        AnalyticsEventTracker.instance.track2(eventName,
            AnalyticsEventTracker.instance.buildJsonWithDefaults(
                activityType,
                StringDecoder.decode("y6Wf1oOh0b+g17+y1IyL3pix"),
                EventName = StringDecoder.decode("y6qt172w"),
                GoodsName = vipProductBean?.showGoodsName.orEmpty(),
                ExecId = eventHelper?.bean?.execId.orEmpty(),
                Module = eventHelper?.payScene?.info.orEmpty(),
                // pay mode code 1 is reported when no pay mode is known
                PayMode = eventHelper?.payMode?.code ?: 1,
                FromPage = eventHelper?.fromPage.orEmpty())
        )
    }

    override fun initListeners() {
        super.initListeners()
        // The finish click reports the pay mode but not goods or exec id, then answers 0 before
        // closing.
        popupContentView.findViewById<TextView>(R.id.tvFinish).setOnClickListener {
            AnalyticsEventTracker.instance.track2(eventName,
                AnalyticsEventTracker.instance.buildJsonWithDefaults(
                    activityType,
                    StringDecoder.decode("y6Wf1oOh0b+g17+y1IyL3pix"),
                    ElementName = StringDecoder.decode("ypCe15aj"),
                    EventName = StringDecoder.decode("yrOJ17+C"),
                    PayMode = eventHelper?.payMode?.code ?: 1,
                    FromPage = eventHelper?.fromPage.orEmpty())
            )
            callBack.call(0)
            closeDialog()
        }

        // The close click reports only the source page, then answers 0 before closing.
        popupContentView.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            AnalyticsEventTracker.instance.track2(eventName,
                AnalyticsEventTracker.instance.buildJsonWithDefaults(
                    activityType,
                    StringDecoder.decode("y6Wf1oOh0b+g17+y1IyL3pix"),
                    ElementName = StringDecoder.decode("yLSD26+U"),
                    EventName = StringDecoder.decode("yrOJ17+C"),
                    FromPage = eventHelper?.fromPage.orEmpty())
            )
            callBack.call(0)
            closeDialog()
        }
    }
}
