package com.dalritro.pipi.wallpaper.vip

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ABType
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.dalritro.pipi.wallpaper.vip.helper.Detain4ClickBackScene
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.ABConfig
import unnamed.AccountConfig
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.DetainHelper
import com.lxj.xpopup.XPopup
import unnamed.EventReporter2
import com.bumptech.glide.Glide
import unnamed.IntentChecker
import unnamed.IntentLauncher
import unnamed.LoginEvent2
import unnamed.MessageEvent2
import unnamed.NetworkClient
import unnamed.PayArg
import unnamed.PayCallback
import com.bumptech.glide.request.target.ViewTarget
import unnamed.StringDecoder
import unnamed.UserInfo2
import unnamed.VipCacheManager

class GrantVipAct : BaseVipActivity() {

    companion object {
        private var vipGranted: Boolean = false

        fun isVipGrantedFlag(): Boolean = vipGranted

        /** 启动授权页面 */
        fun startGrantActivity(context: Context) {
            val intent = Intent(context, GrantVipAct::class.java)
            context.startActivity(intent)
        }

        fun setGrantFlag(value: Boolean) { vipGranted = value }
    }

    var detainHelper: DetainHelper = DetainHelper(this)
    lateinit var payTypeHelper: PayTypeViewHelper
    val productAdapter: VipProductAdapter by lazy { VipProductAdapter() }
    private val aliPayHelper = AliPayHelper(this)
    val bannerAdapter: VipBannerAdapter by lazy { VipBannerAdapter(this, arrayListOf()) }

    override fun getLayoutId(): Int = R.layout.activity_grant_vip

    override fun onBackPressed() {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decryptString(""),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decryptString(""),
                category = StringDecoder.decryptString(""),
                action = StringDecoder.decryptString(""),
                label = StringDecoder.decryptString(""),
                screen = BaseVipActivity.eventHelper?.fromPage ?: ""
            )
        )
        detainHelper.handleBack(BaseVipActivity.eventHelper) { scene ->
            when (scene) {
                Detain4ClickBackScene.CLOSE -> {
                    super.onBackPressed()
                }
                Detain4ClickBackScene.PAY_SUCCESSFUL -> {
                    onPaySuccess(0)
                }
                else -> {
                }
            }
        }
    }

    override fun initViewData() {
        super.initViewData()
        findViewById<TextView>(R.id.tvVipGrant).text = PayManager.getAgreeProxyText()
        bindUserInfo(AppStateManager.accountInfo)
        findViewById<RecyclerView>(R.id.listVip).apply {
            layoutManager = LinearLayoutManager(this@GrantVipAct, LinearLayoutManager.HORIZONTAL, false)
            adapter = productAdapter
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            onBackPressed()
        }
        productAdapter.setOnItemClickListener { _, _, position ->
            val bean = productAdapter.data[position]
            showProductInfo(bean)
            productAdapter.setSelectedIndex(position)
            productAdapter.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.tvVipGrant).setOnClickListener {
            detainHelper.reset()
            if (!DebouncingUtils.isValid(it, 1000L)) return@setOnClickListener
            val list = productAdapter.data
            val selected = if (productAdapter.getSelectedIndex() < list.size) list[productAdapter.getSelectedIndex()] else null
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decryptString(""),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decryptString(""),
                    category = StringDecoder.decryptString(""),
                    action = StringDecoder.decryptString(""),
                    label = StringDecoder.decryptString(""),
                    screen = selected?.showGoodsName ?: "",
                    source = BaseVipActivity.eventHelper?.bean?.execId ?: "",
                    type = payTypeHelper.payType.code.toString(),
                    extra1 = BaseVipActivity.eventHelper?.fromPage ?: ""
                )
            )
            if (selected == null) return@setOnClickListener
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(StringDecoder.decryptString(""))
                return@setOnClickListener
            }
            if (AccountConfig.isEnabled()
                && !AppStateManager.hasAccountInfo()
            ) {
                XPopup.Builder(this)
                    .setCancelable(false)
                    .asCustom(LoginDialog(this).withLoginSuccessCallBack(object : LoginDialog.LoginSuccessCallback {
                        override fun onSuccess() {
                            startPurchase(selected)
                        }
                    }))
                    .show()
            } else {
                startPurchase(selected)
            }
        }
        findViewById<TextView>(R.id.tvVipAgreement).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                    StringDecoder.decryptString(""),
                    AnalyticsEventTracker.buildJson(
                        event_name = StringDecoder.decryptString(""),
                        category = StringDecoder.decryptString(""),
                        action = StringDecoder.decryptString(""),
                        label = StringDecoder.decryptString(""),
                        screen = StringDecoder.decryptString("")
                    )
                )
            val title = StringDecoder.decryptString("")
            val subLink: String = AppStateManager.getStatusText()
            IntentLauncher.launchUrl(this, StringDecoder.decryptString("") + subLink + StringDecoder.decryptString("") + title + StringDecoder.decryptString(""))
        }
        findViewById<TextView>(R.id.tvVipRenew).setOnClickListener {
            val title = StringDecoder.decryptString("")
            val subLink: String = AppStateManager.getSubtitleText()
            IntentLauncher.launchUrl(this, StringDecoder.decryptString("") + subLink + StringDecoder.decryptString("") + title + StringDecoder.decryptString(""))
        }
        findViewById<CheckBox>(R.id.cbAgree).setOnCheckedChangeListener { _, isChecked ->
            val desc: String = StringDecoder.decryptString(if (isChecked) "" else "")
            AnalyticsEventTracker.trackEvent(
                    StringDecoder.decryptString(""),
                    AnalyticsEventTracker.buildJson(
                        event_name = StringDecoder.decryptString(""),
                        category = StringDecoder.decryptString(""),
                        action = StringDecoder.decryptString(""),
                        label = StringDecoder.decryptString(""),
                        screen = desc
                    )
                )
        }
    }

    override fun postData() {
        super.postData()
        PayManager.loadProducts { products ->
            onProductsLoaded(products)
        }
        refreshVipDate()
    }

    override fun initPayView() {
        super.initPayView()
        payTypeHelper = PayTypeViewHelper(findViewById<View>(R.id.rlPayRoot))
        payTypeHelper.execute()
        aliPayHelper.eventHelper = BaseVipActivity.eventHelper
        aliPayHelper.resultCallback = {
            onBackPressed()
        }
        loadBannerData()
    }

    override fun onPaySuccess(resultCode: Int) {
        VipCacheManager.clear()
        WallPaperModuleHelper.getPopupRef()?.get()?.dismiss()
        EventBus.getDefault().post(MessageEvent2())
        if (BaseVipActivity.eventHelper?.fromPage == StringDecoder.decryptString("")) {
            EventBus.getDefault().post(LoginEvent2())
        }
        checkIntentAndExit()
    }

    override fun onDestroy() {
        super.onDestroy()
        aliPayHelper.release()
    }

    override fun onStart() {
        super.onStart()
        AnalyticsEventTracker.trackEvent(
                StringDecoder.decryptString(""),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decryptString(""),
                    category = StringDecoder.decryptString(""),
                    action = StringDecoder.decryptString(""),
                    label = BaseVipActivity.eventHelper?.bean?.execId ?: "",
                    screen = BaseVipActivity.eventHelper?.fromPage ?: ""
                )
            )
    }

    private fun startPurchase(bean: VipProductBean) {
        val payType = getPayTypeSafe()
        AnalyticsEventTracker.trackEvent(
                StringDecoder.decryptString(""),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decryptString(""),
                    category = StringDecoder.decryptString(""),
                    action = StringDecoder.decryptString(""),
                    label = StringDecoder.decryptString(""),
                    screen = bean.showGoodsName ?: "",
                    source = BaseVipActivity.eventHelper?.bean?.execId ?: "",
                    count = payType.code,
                    extra1 = BaseVipActivity.eventHelper?.fromPage ?: ""
                )
            )
        if (PayManager.isAutoRenewalProduct(bean)) {
            aliPayHelper.product = bean
        }
        val payArg = PayArg(this, bean)
        payArg.progressCallback = object : PayCallback<Int, Int> {
            override fun onSuccess(data: Int) {
                onPaySuccess(0)
            }
            override fun onFailure(data: Int) { }
        }
        payArg.payType = payType
        val eventHelper = BaseVipActivity.eventHelper
        eventHelper?.payMode = payType
        payArg.eventHelper = eventHelper
        payArg.aliPayHelper = aliPayHelper
        payArg.agreementCheckBox = findViewById<CheckBox>(R.id.cbAgree)
        PayManager.pay(payArg)
    }

    private fun refreshVipDate() {
        AppStateManager.fetchUserInfo(object : AppStateManager.ResultCallback {
            override fun onResult(result: Int) {
                if (AppStateManager.isVipMember()) {
                    val vipList = AppStateManager.getUserInfo()?.wallpaperVipDto?.wallpaperVipList
                    vipList?.forEach {
                        if (it.vipType == 1) {
                            findViewById<TextView>(R.id.tvDes)?.text = it.vipDate ?: ""
                        }
                    }
                } else {
                    findViewById<TextView>(R.id.tvDes)?.text = StringDecoder.decryptString("")
                }
            }
        })
    }

    /** 显示用户昵称与头像，未加载头像时显示默认昵称 */
    private fun bindUserInfo(info: UserInfo2?) {
        var target: ViewTarget<ImageView, Drawable>? = null
        val user = info?.userProfile
        if (user != null) {
            val avatar = user.avatarUrl
            val nickname = user.nickname
            findViewById<TextView>(R.id.tvName).text = nickname ?: ""
            if (avatar != null) {
                target = Glide.with(this)
                    .load(avatar)
                    .into(findViewById<CircleImageView>(R.id.imgPhoto))
            }
        }
        if (target == null) {
            findViewById<TextView>(R.id.tvName).text = StringDecoder.decryptString("")
        }
    }

    /** 显示商品信息 */
    private fun showProductInfo(bean: VipProductBean) {
        val extDoc = bean.goodsExtDoc
        if (!TextUtils.isEmpty(extDoc)) {
            findViewById<TextView>(R.id.tvProductInfo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvProductInfo).text = extDoc
        } else {
            findViewById<TextView>(R.id.tvProductInfo).visibility = View.GONE
        }
        if (PayManager.isAutoRenewalProduct(bean) && ABConfig.isEnabled(
                ABType.CHECK_IS_AGREE_PROXY, 1)) {
            findViewById<CheckBox>(R.id.cbAgree).visibility = View.VISIBLE
        } else {
            findViewById<CheckBox>(R.id.cbAgree).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvVipRenew).visibility = when {
            PayManager.isAutoRenewalProduct(bean) -> View.VISIBLE
            else -> View.GONE
        }
        this.payTypeHelper.bindProduct(bean)
    }

    private fun checkIntentAndExit() {
        val intent = getIntent()
        if (IntentChecker.hasExtraFlag(intent)) {
            AppStateManager.showProgressBar(
                StringDecoder.decryptString(""),
                activity = this@GrantVipAct
            )
            Handler(Looper.getMainLooper()).postDelayed({
                finishAfterAction()
            }, 1000L)
        } else {
            invokeSuperBackPressed()
        }
    }

    private fun finishAfterAction() {
        AppStateManager.hideProgressBar(this@GrantVipAct)
        invokeSuperBackPressed()
    }

    private fun invokeSuperBackPressed() {
        super.onBackPressed()
    }

    private fun getPayTypeSafe(): PayType {
        return try {
            this.payTypeHelper.payType
        } catch (e: Exception) {
            PayType.ALI
        }
    }

    fun onProductsLoaded(products: ArrayList<VipProductBean>) {
        if (products.size == 0) return
        productAdapter.selectPayProduct(products, getPayTypeSafe()) {
            showProductInfo(it)
        }
    }

    private fun setupBanner() {
        val bannerView = findViewById<Banner<OpenVipBannerItemBean, VipBannerAdapter>>(R.id.openVipBanner)
        bannerView.visibility = View.VISIBLE
        bannerView.addBannerLifecycleObserver(this)
            .setAdapter(bannerAdapter)
            .setOrientation(RecyclerView.VERTICAL)
            .setIndicator(CircleIndicator(this), false)
        bannerView.start()
    }

    /** 加载广告牌数据 */
    private fun loadBannerData() {
        val eventReporter = EventReporter2()
        eventReporter.request(object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val bannerData = json?.let {
                    GsonUtils.fromJson(
                        it.optString(StringDecoder.decryptString("")),
                        OpenVipBannerItemBeanGroup::class.java
                    )
                }
                bannerData?.lamps?.let {
                    bannerAdapter.addData(it)
                    setupBanner()
                }
            }
            override fun onFailure(json: JSONObject?) {}
        })
    }
}
