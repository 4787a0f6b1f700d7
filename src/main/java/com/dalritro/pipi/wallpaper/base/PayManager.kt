package com.dalritro.pipi.wallpaper.base

import android.os.CountDownTimer
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.base.pay.dialog.AutoRenewalProxyDialog
import com.dalritro.pipi.wallpaper.detail.elment.PayFailedDialog
import com.dalritro.pipi.wallpaper.detail.elment.PaySuccessfulDialog
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.json.JSONObject
import unnamed.AppStateManager
import com.lxj.xpopup.XPopup
import unnamed.NetworkClient
import unnamed.PayArg
import unnamed.ResultCallback
import unnamed.StringDecoder
import com.tencent.mm.opensdk.WXPayStandIn
import com.blankj.utilcode.util.GsonUtils
import java.util.Calendar
import java.util.Locale

/**
 * Loads the VIP products and runs a purchase: the agreement dialogs of an auto-renewal product, the
 * order request to the backend, the pay channel, then the success or the failure dialog.
 * Billing is not rebuilt. The backend stand-in answers an order with the product and no order
 * string; the real Alipay SDK answers it with a failed status, and WeChat pay, whose SDK can't run
 * here, goes to a stand-in that answers cancelled. So a purchase ends unpaid, and whether the user
 * is VIP stays the backend's answer (AppStateManager).
 */
object PayManager {
    private const val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"
    /** Alipay's result status of a paid order. */
    private const val ALIPAY_PAID = "9000"

    private var products = ArrayList<VipProductBean>()
    private var singlePayProducts = ArrayList<VipProductBean>()
    private var pendingArg: PayArg? = null
    private var pendingFailure: ((Int) -> Unit)? = null
    private var pendingSign = false
    private var countdown: CountDownTimer? = null

    /** Hears the time left of a limited-time offer, as hours and seconds. */
    interface PayResultListener {
        fun onComplete(hour: String, second: String)
    }

    fun isAlipayInstalled(): Boolean = AppUtils.isAppInstalled(ALIPAY_PACKAGE)

    fun isAutoRenewalProduct(bean: VipProductBean): Boolean = bean.type == 1

    fun getAutoRenewalProduct(): VipProductBean? = products.firstOrNull { isAutoRenewalProduct(it) }

    fun getSinglePayProduct(): VipProductBean? = singlePayProducts.firstOrNull()

    /** The text of the open button: opening means agreeing to the VIP agreement. */
    fun getAgreeProxyText(): String = StringUtils.getString(R.string.vip_agree_and_open)

    /**
     * The open-VIP offer lasts the day that its pop counts are kept for (OpenVipDialog): the listener
     * hears the time left until midnight, as the hours and the rest ("05", "42:13"), which it shows
     * joined by a colon; it hears it again once a second, on the looper of the calling (main) thread,
     * until midnight ("00", "00:00"). A later listener takes the countdown over from the one before.
     */
    fun setPayCallback(listener: PayResultListener) {
        val midnight = Calendar.getInstance()
        midnight.add(Calendar.DAY_OF_YEAR, 1)
        midnight.set(Calendar.HOUR_OF_DAY, 0)
        midnight.set(Calendar.MINUTE, 0)
        midnight.set(Calendar.SECOND, 0)
        midnight.set(Calendar.MILLISECOND, 0)
        countdown?.cancel()
        countdown = object : CountDownTimer(midnight.timeInMillis - System.currentTimeMillis(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val left = millisUntilFinished / 1000
                listener.onComplete(String.format(Locale.ROOT, "%02d", left / 3600),
                    String.format(Locale.ROOT, "%02d:%02d", left / 60 % 60, left % 60))
            }

            override fun onFinish() = onTick(0)
        }.start()
    }

    fun loadProducts(onLoaded: (ArrayList<VipProductBean>) -> Unit) {
        NetworkClient.request("product/list", null, ProductListCallback({
            products = it
            onLoaded(it)
        }, {}))
    }

    fun loadSinglePayProducts() {
        NetworkClient.request("singlePay/list", null, ProductListCallback2({ singlePayProducts = it }, {}))
    }

    /** Loads the products at launch, so that the unlock offers know the auto-renewal product. */
    fun initAuthorSupportInfo() = loadProducts {}

    /**
     * Buys arg's product. An auto-renewal product is bought once the user has agreed to its
     * agreement: by the ticked agreement box, or else in the agreement dialog, which ticks a shown
     * box or, with no box shown, goes on to the subscription rules.
     */
    fun pay(arg: PayArg) {
        val box = arg.agreementCheckBox
        if (!isAutoRenewalProduct(arg.vipProductBean) || box != null && box.visibility == View.VISIBLE && box.isChecked) {
            countdownTimer(arg)
            return
        }
        val callback: ResultCallback<Int> = if (box != null && box.visibility == View.VISIBLE) {
            val agreed = CheckAgreeProxyCallback(box, arg)
            object : ResultCallback<Int> {
                override fun call(result: Int) = agreed(result)
            }
        } else {
            SubscriptionRuleCallback(arg)
        }
        XPopup.Builder(arg.mContext).asCustom(AutoRenewalProxyDialog(arg, callback)).show()
    }

    /** Orders arg's product from the backend and pays the order through arg's pay type. */
    fun countdownTimer(arg: PayArg) {
        val body = JSONObject().put("id", arg.vipProductBean.showGoodsId).put("payType", arg.payType.code)
            .put("pay4Second", arg.vipProductBean.pay4Second).put("extra", arg.payExtra)
        val path = if (arg.vipProductBean.type == 2) "singlePay/detail" else "product/detail"
        when {
            arg.payType != PayType.ALI -> NetworkClient.request(path, body, object : NetworkClient.JsonCallback {
                override fun onSuccess(json: JSONObject?) {
                    val order = GsonUtils.fromJson(json?.optString(StringDecoder.decode("SVBEUw==")), VipProductBean::class.java)
                    WXPayStandIn.pay(arg.mContext, order?.orderInfo.orEmpty()) { errCode ->
                        if (errCode == WXPayStandIn.ERR_OK) onPaid(arg) else onPayFailed(arg, errCode)
                    }
                }

                override fun onFailure(json: JSONObject?) = onPayFailed(arg, 500)
            })
            isAutoRenewalProduct(arg.vipProductBean) -> NetworkClient.request(path, body, AliPayCallback(arg))
            else -> NetworkClient.request(path, body, AliPayJsonCallback(arg) { code -> onPayFailed(arg, code) })
        }
    }

    /** Waits for Alipay's answer to arg's auto-renewal agreement, which the backend then confirms. */
    fun authorSupportText(arg: PayArg) {
        pendingCallback(arg) { code -> onPayFailed(arg, code) }
        pendingSign = true
    }

    /** Waits for the result of the Alipay order that arg's helper has started. */
    fun pendingCallback(arg: PayArg, onFailure: (Int) -> Unit) {
        pendingArg = arg
        pendingFailure = onFailure
        pendingSign = false
    }

    /** The Alipay SDK's answer to the pending order. */
    fun onAliPayResult(resultStatus: String?) {
        val arg = pendingArg ?: return
        val failure = pendingFailure
        pendingArg = null
        pendingFailure = null
        if (resultStatus == ALIPAY_PAID && pendingSign) {
            val body = JSONObject().put("id", arg.vipProductBean.showGoodsId)
            NetworkClient.request("vipSign/detail", body, OrderSignStateCallback({ onPaid(arg) }) { onPayFailed(arg, 500) })
        } else if (resultStatus == ALIPAY_PAID) {
            onPaid(arg)
        } else {
            failure?.invoke(resultStatus?.toIntOrNull() ?: 500)
        }
    }

    /** Pays arg's product once more, after the user chose to try again. */
    fun payCallback(arg: PayArg) = countdownTimer(arg)

    private fun onPaid(arg: PayArg) {
        AppStateManager.fetchUserInfo()
        XPopup.Builder(arg.mContext).asCustom(PaySuccessfulDialog(arg.mContext, object : ResultCallback<Int> {
            override fun call(result: Int) {
                CheckOrderSuccessCallback(arg.progressCallback).invoke()
                arg.aliPayHelper?.resultCallback?.invoke()
            }
        }, arg.vipProductBean, arg.eventHelper)).show()
    }

    /** Shows the failure dialog: its retain button pays again, closing it tells the caller. */
    private fun onPayFailed(arg: PayArg, code: Int) {
        XPopup.Builder(arg.mContext).asCustom(PayFailedDialog(arg.mContext, object : ResultCallback<Int> {
            override fun call(result: Int) {
                if (result == 1) PayConfirmedListener(arg).onConfirm() else arg.progressCallback?.onFailure(code)
            }
        }, arg.vipProductBean, arg.eventHelper)).show()
    }
}
