/*
 * Shows a VIP purchase page during app launch, then opens MainActivity once the page is left. A
 * close tap or back press goes through presenter.handleBack, whose returned scene picks either a
 * closing path that shows an ad before leaving or the paid path. Buying starts in the product
 * view's callback, may first require a login dialog, and ends in PayManager.pay, whose success
 * leads to a delayed repeat of the back flow. The flags backHandled and mainStarted keep the
 * closing work and the main-screen start from running twice.
 */
package com.dalritro.pipi.wallpaper.vip

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.dalritro.pipi.wallpaper.vip.dialog.RetainVipDialog
import com.dalritro.pipi.wallpaper.vip.helper.Detain4ClickBackScene
import unnamed.AccountConfig
import unnamed.AdListener
import unnamed.AdSlot2
import unnamed.AdSlotState
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.DetainHelper
import com.lxj.xpopup.XPopup
import unnamed.ExposureTracker
import unnamed.PayArg
import unnamed.PayCallback
import unnamed.PresenterView
import unnamed.StringDecoder

/**
 * 启动流程中展示的VIP开通页面，离开后进入主页。
 */
class GrantVipForLaunchAct : BaseVipActivity(), PresenterView {

    /**
     * Given the product for auto-renewal purchases; its result callback, set in initData, finishes
     * this page and opens the main screen.
     */
    private val aliPayHelper = AliPayHelper(this)
    var presenter: DetainHelper = DetainHelper(this)

    /**
     * launch stores the helper in BaseVipActivity's shared field before starting the activity,
     * because every analytics call here reads fromPage from it, falling back to an empty string.
     */
    companion object {
        fun launch(context: Context, eventHelper: EventHelper) {
            BaseVipActivity.eventHelper = eventHelper
            context.startActivity(Intent(context, GrantVipForLaunchAct::class.java))
        }
    }

    /**
     * Set once finishWithAd starts; after that, onBackPressed returns at once, so later taps and
     * the delayed back after payment do nothing.
     */
    private var backHandled = false
    /**
     * Guards against opening MainActivity twice when both the ad callback and the Alipay result
     * callback reach goToMain.
     */
    private var mainStarted = false

    private fun goToMain() {
        if (!mainStarted) {
            mainStarted = true
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    /**
     * Reached only from the CLOSE scene in onBackPressed; it records the close event, then leaves
     * through the ad flow.
     */
    private fun finishWithAd() {
        if (backHandled) return
        backHandled = true
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("XVBJ"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("y6Wf1oOhBhkA"), StringDecoder.decode("e3hg1oOh34OJ25SY2K2Q"),
                StringDecoder.decode("xY6k16On"), StringDecoder.decode("yrOJ17+C"), null, null,
                0, null, BaseVipActivity.eventHelper?.fromPage ?: "", null, null, 0, null
            )
        )
        showAdWithCallback {
            try {
                // The parent back handling runs first, then the main screen is started, so leaving
                // this page still leads into the app.
                super.onBackPressed()
                goToMain()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Tells the shared product view it is showing the launch-time VIP scene.
        findViewById<VipProductView>(R.id.vipProductView).setScene(VipProductView.Scene.LAUNCH_VIP)
    }

    override fun setClickListeners() {
        super.setClickListeners()
        // The close icon goes through the same retention check as the system back key.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { onBackPressed() }
        // presenter.reset() runs on each purchase tap before the click is tracked with the product
        // name and pay type code.
        findViewById<VipProductView>(R.id.vipProductView).setOpenVipCallback { product ->
            presenter.reset()
            val vipView = findViewById<VipProductView>(R.id.vipProductView)
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("XVBJ"),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("y6Wf1oOhBhkA"), StringDecoder.decode("e3hg1oOh34OJ25SY2K2Q"),
                    StringDecoder.decode("ypq717WK0aOf1o61"), StringDecoder.decode("yrOJ17+C"),
                    product.showGoodsName.toString(), null, vipView.payType.code, null,
                    BaseVipActivity.eventHelper?.fromPage ?: "", null, null, 0, null
                )
            )
            // 需要登录且尚未登录时先弹出登录框，登录成功后再支付
            val noLogin = AccountConfig.isEnabled() && !AppStateManager.hasAccountInfo()
            // With accounts enabled and no stored account info, a dialog that cannot be dismissed
            // asks for login, and payment starts only from its success callback; without a
            // successful login nothing is paid.
            if (noLogin) {
                XPopup.Builder(this).setCancelable(false)
                    .asCustom(LoginDialog(this).withLoginSuccessCallBack(object : LoginDialog.LoginSuccessCallback {
                        override fun onSuccess() {
                            payForProduct(product)
                        }
                    }))
                    .show()
            } else {
                payForProduct(product)
            }
        }
    }

    /**
     * Reads the pay type chosen in the product view at the moment of paying, so a change made
     * after login still applies.
     */
    private fun payForProduct(product: VipProductBean) {
        val payType = findViewById<VipProductView>(R.id.vipProductView).payType
        Tag.logDefaultTag(StringDecoder.decode("xYGz2o2O0aOf1o61HRDUrJbTjKjUo5TUjL0C") + payType.des)
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("XVBJ"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("y6Wf1oOhBhkA"), StringDecoder.decode("e3hg1oOh34OJ25SY2K2Q"),
                StringDecoder.decode("yL6h2o2O0aOf1o61"),
                StringDecoder.decode("xbaa17KR35CW17q8"), product.showGoodsName.toString(),
                null, payType.code, null, BaseVipActivity.eventHelper?.fromPage ?: "", null,
                null, 0, null
            )
        )
        // aliPayHelper is given the product only when PayManager treats it as auto-renewal.
        if (PayManager.isAutoRenewalProduct(product)) {
            aliPayHelper.product = product
        }
        val arg = PayArg(this, product)
        // Success leads to onPaySuccess(0); failures are not handled on this page.
        arg.progressCallback = object : PayCallback<Int, Int> {
            override fun onSuccess(data: Int) { onPaySuccess(0) }
            override fun onFailure(data: Int) {}
        }
        arg.payType = payType
        // Sets payMode on the shared helper itself before passing it on; with no helper stored,
        // the argument is null.
        arg.eventHelper = BaseVipActivity.eventHelper?.apply { payMode = payType }
        arg.aliPayHelper = aliPayHelper
        // The agreement check box inside the product view is passed so the payment step can read
        // it.
        arg.agreementCheckBox = findViewById<VipProductView>(R.id.vipProductView).findViewById<CheckBox>(R.id.cbAgree)
        PayManager.pay(arg)
    }

    private fun showRetainDialog(product: VipProductBean) {
        XPopup.Builder(this).asCustom(
            RetainVipDialog(this, product,
                { } ,
                { selected -> payForProduct(selected) }
            )
        ).show()
    }

    /**
     * Shows a progress bar, then loads the ad slot; the callback runs from the failed, skipped,
     * closed or timeout handlers, while a loaded ad is placed in flLaunch4Ad and shown instead.
     */
    fun showAdWithCallback(callback: () -> Unit) {
        AppStateManager.showProgressBar(StringDecoder.decode("yJKx1YKB0r2Q2oiQ1YifFhcZ"), activity = this)
        AdSlot2.AdSlotBuilder(AdTag.AD_11003).setListener(object : AdListener() {
            override fun onAdLoaded(ad: AdSlot2) {
                val state = AdSlotState()
                state.setContainer(findViewById<FrameLayout>(R.id.flLaunch4Ad))
                findViewById<LinearLayout>(R.id.llLaunchAd)?.visibility = View.VISIBLE
                // The progress bar is hidden before the ad appears so it does not cover it.
                jumpToMain()
                ad.show(this@GrantVipForLaunchAct, state)
            }

            override fun onAdFailed(ad: AdSlot2) {
                jumpToMain()
                callback()
            }

            override fun onAdSkipped(ad: AdSlot2) {
                jumpToMain()
                callback()
            }

            override fun onAdClosed(ad: AdSlot2) {
                jumpToMain()
                callback()
            }

            override fun onAdClicked(ad: AdSlot2) {
                jumpToMain()
            }

            override fun onAdTimeout(ad: AdSlot2) {
                jumpToMain()
                callback()
            }
        }).build().load(this)
    }

    /**
     * Loads the same slot tag as showAdWithCallback with no listener attached, called once from
     * initData.
     */
    private fun showLaunchAd() {
        AdSlot2.AdSlotBuilder(AdTag.AD_11003).build().load(this)
    }

    /**
     * Resets exposure tracking and dismisses any popup that WallPaperModuleHelper still references
     * before going back.
     */
    override fun onPaySuccess(extra: Int) {
        ExposureTracker.reset()
        WallPaperModuleHelper.getPopupRef()?.get()?.dismiss()
        scheduleDelayedBack()
    }

    /**
     * After a 1000 ms delay on the main looper, handleBackClick hides this progress bar and runs
     * onBackPressed again.
     */
    private fun scheduleDelayedBack() {
        AppStateManager.showProgressBar(StringDecoder.decode("yLuQ2oWE04+dHBsD"), activity = this)
        Handler(Looper.getMainLooper()).postDelayed({ handleBackClick() }, 1000L)
    }

    override fun initData() {
        super.initData()
        showLaunchAd()
        aliPayHelper.eventHelper = BaseVipActivity.eventHelper
        // When the Alipay helper reports a result, the page finishes and the main screen opens.
        aliPayHelper.resultCallback = {
            super.onBackPressed()
            goToMain()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_vip_for_launch

    override fun onDestroy() {
        super.onDestroy()
        // The view is looked up with a null-safe call before release.
        findViewById<VipProductView>(R.id.vipProductView)?.release()
        aliPayHelper.release()
    }

    /**
     * An analytics event is sent each time the page becomes visible, not only on first creation.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("XVBJ"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("y6Wf1oOhBhkA"), StringDecoder.decode("e3hg1oOh34OJ25SY2K2Q"),
                null, StringDecoder.decode("y6qt172w"), null, null,
                0, null, BaseVipActivity.eventHelper?.fromPage ?: "", null, null, 0, null
            )
        )
    }

    /**
     * The scene passed back by presenter.handleBack decides the outcome: CLOSE leaves through the
     * ad, PAY_SUCCESSFUL repeats the paid path, and any other scene keeps the page open.
     */
    override fun onBackPressed() {
        if (backHandled) return
        presenter.handleBack(BaseVipActivity.eventHelper) { scene ->
            when (scene) {
                Detain4ClickBackScene.CLOSE -> finishWithAd()
                Detain4ClickBackScene.PAY_SUCCESSFUL -> onPaySuccess(0)
                else -> {}
            }
        }
    }

    /**
     * Called from each ad listener callback so the progress bar from showAdWithCallback is removed
     * whatever the ad outcome.
     */
    private fun jumpToMain() {
        AppStateManager.hideProgressBar(this)
    }

    private fun handleBackClick() {
        AppStateManager.hideProgressBar(this)
        onBackPressed()
    }
}
