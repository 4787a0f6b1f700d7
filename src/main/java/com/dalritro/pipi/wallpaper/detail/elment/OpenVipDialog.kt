package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.enum_class.PayScene
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.BaseVipProductAdapter
import com.dalritro.pipi.wallpaper.vip.PayTypeViewHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.dalritro.pipi.wallpaper.vip.helper.Detain4ClickBackScene
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.AccountConfig
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.DetainHelper
import com.lxj.xpopup.XPopup
import unnamed.IntentLauncher
import unnamed.LoginCallback
import unnamed.PayArg
import unnamed.PayCallback
import unnamed.StringDecoder
import unnamed.VipPopRecord

class OpenVipDialog(
    activity: Activity,
    ck: PayCallback<Int, Int>? = null,
    eventHelper: EventHelper? = null
) : BaseBottomPopupView(activity) {

    companion object {
        private val popRecordKey = StringDecoder.decode("")

        /**
         * 保存显示记录
         */
        private fun saveAndCheckShow(isNewUser: Boolean): Boolean {
            val config = AdManager.getAdConfig()
            val maxCount = when {
                /**
                 * 未配置时 新用户默认 3 次/日, 老用户 1 次/日
                 */
                config == null -> {
                    if (isNewUser) 3 else 1
                }
                isNewUser -> {
                    config.newUserVipPopCount
                }
                else -> {
                    config.oldUserVipPopCount
                }
            }
            val popupRecord = VipPopRecord(
                count = maxCount,
                date = getTodayDate(),
                day = isNewUser
            )
            SPUtils.getInstance().put(
                popRecordKey,
                GsonUtils.toJson(popupRecord)
            )
            return maxCount > 0
        }

        private fun getTodayDate(): String {
            return SimpleDateFormat(
                StringDecoder.decode(""),
                Locale.CHINA
            ).format(Date())
        }

        fun shouldShow(): Boolean {
            val user = AppStateManager.getUserInfo() ?: return true
            val recordJson = SPUtils.getInstance().getString(popRecordKey)
            return if (!TextUtils.isEmpty(recordJson)) {
                val popupRecord = GsonUtils.fromJson(recordJson, VipPopRecord::class.java)
                val todayDate = getTodayDate()
                if (popupRecord.date == todayDate && popupRecord.day == user.firstDay) { // 判断新老用户有变化时重新触发
                    Tag.logDefaultTag(StringDecoder.decode("") + popupRecord.count)
                    popupRecord.count > 0
                } else {
                    Tag.logDefaultTag(StringDecoder.decode(""))
                    saveAndCheckShow(user.firstDay)
                }
            } else {
                Tag.logDefaultTag(StringDecoder.decode(""))
                saveAndCheckShow(user.firstDay)
            }
        }

        private fun onCloseClick(
            _self: OpenVipDialog,
            view: View
        ) {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode(""),
                    category = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    label = StringDecoder.decode("")
                )
            )
            _self.onBackPressed()
        }

        private fun openAgreement(
            _self: OpenVipDialog,
            it: View?
        ) {
            val url = StringDecoder.decode("")
            val productText = AppStateManager.getStatusText()
            IntentLauncher.launchUrl(
                _self.mContext,
                StringDecoder.decode("") + productText + StringDecoder.decode("") + url + StringDecoder.decode("")
            )
        }

        private fun onRenewClick(
            _self: OpenVipDialog,
            view: View
        ) {
            val url = StringDecoder.decode("")
            val productText = AppStateManager.getSubtitleText()
            IntentLauncher.launchUrl(
                _self.context,
                StringDecoder.decode("") + productText + StringDecoder.decode("") + url + StringDecoder.decode("")
            )
        }

        private fun onGrantVipClick(_self: OpenVipDialog, view: View) {
            _self.detain4ClickBackHelper.reset()
            val datas = _self.adapter.data
            if (_self.adapter.getSelectedIndex() < datas.size) {
                val productBean = datas[_self.adapter.getSelectedIndex()]
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode(""),
                    AnalyticsEventTracker.buildJson(
                        event_name = StringDecoder.decode(""),
                        category = StringDecoder.decode(""),
                        action = StringDecoder.decode(""),
                        label = StringDecoder.decode(""),
                        screen = productBean.showGoodsName.orEmpty(),
                        source = _self.eventHelper?.bean?.execId.orEmpty(),
                        type = _self.eventHelper?.beanType.orEmpty()
                    )
                )
            }

            if (_self.adapter.data.size > 0) {
                if (AccountConfig.isEnabled() && !AppStateManager.hasAccountInfo()) {
                    _self.showLoginDialog()
                } else {
                    _self.startPay()
                }
            } else {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }

        private fun onProductItemClick(_self: OpenVipDialog, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val dataList = _self.adapter.data
            if (position < dataList.size) {
                _self.adapter.setSelectedIndex(position)
                val productBean = dataList[position]
                _self.bindProductInfo(productBean = productBean)
                _self.adapter.notifyDataSetChanged()
            }
        }

        private fun loadCountdown(_self: OpenVipDialog) {
            PayManager.setPayCallback(object : PayManager.PayResultListener {
                override fun onComplete(hour: String, second: String) {
                    postToMain {
                        try {
                            if (!TextUtils.isEmpty(hour) && !TextUtils.isEmpty(second)) {
                                _self.findViewById<LinearLayout>(R.id.llTimer).visibility = View.VISIBLE
                                _self.findViewById<TextView>(R.id.tvHour).text = hour
                                _self.findViewById<TextView>(R.id.tvSecond).text = second
                            } else {
                                _self.findViewById<LinearLayout>(R.id.llTimer).visibility = View.GONE
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            })
        }


    }

    val adapter by lazy {
        DialogVipProductAdapter()
    }

    var closeState = 0 //0 手动关闭  1 返回键关闭   2.支付成功关闭   3 支付失败关闭

    /**
     * 扣留弹窗帮助类
     */
    var detain4ClickBackHelper = DetainHelper(activity)

    var eventHelper: EventHelper? = eventHelper
    lateinit var payTypeViewHelper: PayTypeViewHelper

    private val aliPayHelper = AliPayHelper(activity)


    private fun bindProductInfo(productBean: VipProductBean) {
        if (!TextUtils.isEmpty(productBean.goodsExtDoc)) {
            findViewById<TextView>(R.id.tvProductInfo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvProductInfo).text = productBean.goodsExtDoc
        } else {
            findViewById<TextView>(R.id.tvProductInfo).visibility = View.INVISIBLE
        }
        findViewById<TextView>(R.id.tvVipRenew).visibility = if (PayManager.isAutoRenewalProduct(productBean)) View.VISIBLE else View.GONE
        payTypeViewHelper.bindProduct(productBean)
    }

    private fun initProductList() {
        PayManager.loadProducts {
            adapter.selectPayProduct(it, getPayType()) { bean ->
                bindProductInfo(bean)
            }
        }
    }

    var mContext: Activity = activity
    var commonTypeCallBack = ck

    /** Selects [product] in the list and pays for it. */
    fun purchase(product: VipProductBean) {
        val index = adapter.data.indexOf(product)
        if (index < 0) return
        adapter.setSelectedIndex(index)
        startPay()
    }

    private fun startPay() {
        val datas = adapter.data
        if (adapter.getSelectedIndex() < datas.size) {
            val payProductBean = datas[adapter.getSelectedIndex()]
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode(""),
                    category = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    label = StringDecoder.decode(""),
                    screen = payProductBean.showGoodsName.orEmpty(),
                    source = eventHelper?.bean?.execId.orEmpty(),
                    type = eventHelper?.beanType.orEmpty()
                )
            )
            if (PayManager.isAutoRenewalProduct(payProductBean)) {
                aliPayHelper.product = payProductBean
            }
            PayManager.pay(

                PayArg(mContext as Activity, payProductBean).also {
                    it.progressCallback = object : PayCallback<Int, Int> {
                        override fun onSuccess(result: Int) {
                            closeState = 2
                            dismiss()
                        }

                        override fun onFailure(result: Int) {
                            closeState = 3
                            dismiss()
                        }
                    }
                    it.payType = getPayType()
                    eventHelper?.payScene = PayScene.PAY_DIALOG
                    eventHelper?.payMode = it.payType
                    it.eventHelper = eventHelper
                    it.aliPayHelper = aliPayHelper
                }

            )

        }
    }

    private fun initPayTypeView() {
        payTypeViewHelper = PayTypeViewHelper(findViewById(R.id.rlPayRoot)).also {
            it.style = PayTypeViewHelper.Style.OPEN_VIP_DIALOG
            it.execute()
        }

        findViewById<RecyclerView>(R.id.listVip).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.listVip).adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            onProductItemClick(this, adapter, view, position)
        }
        findViewById<LinearLayout>(R.id.llTimer).post {
            loadCountdown(this)
        }
        findViewById<TextView>(R.id.tvVipAgreement).setOnClickListener {
            openAgreement(this, it)
        }

    }


    private fun showLoginDialog() {
        XPopup.Builder(context).setCancelable(false).asCustom(LoginDialog(context, object : LoginCallback {
            override fun onSuccess(result: Any?) {
                startPay()
            }

            override fun onFailed() {
            }
        })).show()
    }

    override fun onCreate() {
        super.onCreate()
        aliPayHelper.bindActivity(BaseVipActivity.instance())
        aliPayHelper.resultCallback = {
            closeState = 2
            dismiss()
        }
        initPayTypeView()
        initProductList()
        findViewById<TextView>(R.id.tvGrantVip).setOnClickListener {
            onGrantVipClick(_self = this@OpenVipDialog, view = it)
        }
        findViewById<TextView>(R.id.tvVipRenew).setOnClickListener {
            onRenewClick(_self = this, view = it)
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            onCloseClick(_self = this, view = it)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode(""),
                category = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                label = eventHelper?.bean?.execId.orEmpty(),
                screen = eventHelper?.beanType.orEmpty()
            )
        )
        val sp = SPUtils.getInstance()
        val json = sp.getString(popRecordKey)
        if (!TextUtils.isEmpty(json)) {
            val record = GsonUtils.fromJson(
                json,
                VipPopRecord::class.java
            )
            val c = record.count - 1
            record.count = if (c < 0) 0 else c
            Tag.logDefaultTag(StringDecoder.decode("") + record.count + StringDecoder.decode("") + record.day)
            SPUtils.getInstance().put(popRecordKey, GsonUtils.toJson(record))
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        when (closeState) {
            0, 1, 3 -> {
                commonTypeCallBack?.onFailure(0)
                aliPayHelper.release()
            }
            2 -> {
                if (commonTypeCallBack == null) {
                    aliPayHelper.release()
                } else {
                    commonTypeCallBack?.onSuccess(0)
                    aliPayHelper.release()
                }
            }
            else -> {
                aliPayHelper.release()
            }
        }
    }

    /**
     * 拦截返回键事件
     * return true 拦截事件传递 ，后面不会在处理
     * return false 不拦截，事件将向下传递
     */
    override fun onBackPressed(): Boolean {
        detain4ClickBackHelper.handleBack(eventHelper) {
            when (it) {
                Detain4ClickBackScene.CLOSE -> {
                    closeState = 1
                    dismiss()
                }

                Detain4ClickBackScene.PAY_SUCCESSFUL -> {
                    closeState = 2
                    dismiss()
                }

                Detain4ClickBackScene.PAY_FAIL -> {
                    closeState = 3
                    dismiss()
                }

                else -> {

                }
            }
        }
        return true
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_open_vip
    }

    private fun getPayType() = try {
        payTypeViewHelper.payType
    } catch (e: Exception) {
        PayType.ALI
    }

    class DialogVipProductAdapter : BaseVipProductAdapter(R.layout.item_dialog_vip_product_list_type1) {
        override fun convert(holder: BaseViewHolder, item: VipProductBean) {
            val type = item.type
            with(holder.itemView) {
                findViewById<TextView>(R.id.tvVipListItemTime).text = item.showGoodsName.toString()
                findViewById<TextView>(R.id.tvVipListItemPrice).text = item.showAmount.toString()
                findViewById<TextView>(R.id.tvRealPrice).paint.flags =
                    Paint.STRIKE_THRU_TEXT_FLAG
                try {
                    val realPrice =
                        (item.showAmount?.toFloat() ?: 0f) + (item.discountAmount?.amount?.toFloat()
                            ?: 0f)
                    findViewById<TextView>(R.id.tvRealPrice).text =
                        StringDecoder.decode("") + "$realPrice"
                } catch (e: Exception) {
                }
                findViewById<TextView>(R.id.tvVipProductHint).visibility = View.GONE
                findViewById<TextView>(R.id.tvDoc).visibility = View.GONE
                val pos = holder.layoutPosition
                if (getSelectedIndex() == pos) {
                    val doc = item.showDoc
                    if (!TextUtils.isEmpty(doc)) {
                        findViewById<TextView>(R.id.tvVipProductHint).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvDoc).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvDoc).text = doc
                        findViewById<View>(R.id.vRoot).setBackgroundResource(R.mipmap.bg_vip_dialog_product_selected_type1)
                    } else {
                        findViewById<TextView>(R.id.tvDoc).visibility = View.GONE
                        findViewById<View>(R.id.vRoot).setBackgroundResource(R.mipmap.bg_vip_dialog_product_selected)
                    }

                } else {
                    findViewById<View>(R.id.vRoot).setBackgroundResource(R.mipmap.bg_vip_dialog_product_no_selected)
                }
            }
        }
    }
}
