package com.dalritro.pipi.wallpaper.nature

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.noober.background.view.BLTextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.PayTypeViewHelper
import com.dalritro.pipi.wallpaper.vip.VipBannerAdapter
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountConfig
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import com.lxj.xpopup.XPopup
import unnamed.IntentLauncher
import unnamed.LoginEvent
import unnamed.PayArg
import unnamed.PayCallback
import unnamed.StringDecoder.ps
import unnamed.UserInfo2
import unnamed.UserInfoEvent

class NatureGrantVipAct : BaseVipActivity() {
    companion object {
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, NatureGrantVipAct::class.java))
        }
    }

    /**
     * 支付方式
     */
    lateinit var payTypeHelper: PayTypeViewHelper

    /**
     * 阿里支付
     */
    private val aliPayHelper: AliPayHelper = AliPayHelper(this)

    val productAdapter: NatureVipProductAdapter by lazy { NatureVipProductAdapter() }
    val bannerAdapter: VipBannerAdapter by lazy { VipBannerAdapter(this, ArrayList()) }

    override fun getLayoutId(): Int {
        return R.layout.activity_grant_vip_nature
    }
    

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)

        findViewById<TextView>(R.id.tv_no_vip_tip).visibility =
                if (AppStateManager.isVipUser()) View.GONE else View.VISIBLE

        AppStateManager.hideProgressBar()
        loadCachedUser()

        val helper = PayTypeViewHelper(findViewById(R.id.rlPayRoot))
        helper.style = PayTypeViewHelper.Style.NATURE
        helper.execute()
        payTypeHelper = helper
        aliPayHelper.eventHelper = BaseVipActivity.eventHelper
        aliPayHelper.resultCallback = { this.onBackPressed() }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        aliPayHelper.release()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent) {
        if (event.isLogin) {
            bindNickname(event.userInfo)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserInfoEvent) {
        event.devicesUserInfo?.vip
    }

    override fun setupRecycler() {
        super.setupRecycler()
        AppStateManager.getUserInfo()?.wallpaperVipDto?.wallpaperVipList
        val recyclerView = findViewById<RecyclerView>(R.id.listVip)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = productAdapter
    }

    override fun bindListeners() {
        super.bindListeners()

        val imgClose = findViewById<ImageView>(R.id.imgClose)
        val tvVipGrant = findViewById<BLTextView>(R.id.tvVipGrant)
        val tvVipAgreement = findViewById<TextView>(R.id.tvVipAgreement)
        val clUserInfo = findViewById<ConstraintLayout>(R.id.clUserInfo)


        imgClose.setOnClickListener { onBackPressed() }
        productAdapter.setOnItemClickListener { adapter, _, position ->
            val adapter1: NatureVipProductAdapter = adapter as NatureVipProductAdapter
            adapter1.setSelectedIndex(position)
            val data: List<VipProductBean> = adapter1.data
            if (position < data.size) {
                bindProductInfo(data[position])
            }
            adapter1.notifyDataSetChanged()
        }

        tvVipGrant.setOnClickListener {
            if (!DebouncingUtils.isValid(tvVipGrant, 1000)) {
                return@setOnClickListener
            }
            var product: VipProductBean? = null
            var obj: NatureVipProductAdapter = productAdapter
            if (obj.getSelectedIndex() < obj.data.size) {
                obj = productAdapter
                product = obj.data.get(obj.getSelectedIndex())
            }
            AnalyticsEventTracker.trackEvent(
                ps(""), AnalyticsEventTracker.buildJson(
                    ps(""),
                    ps(""),
                    ps(""),
                    ps(""),
                    product?.showGoodsName ?: "",
                    BaseVipActivity.eventHelper?.bean?.execId ?: "",
                    type = BaseVipActivity.eventHelper?.fromPage ?: ""
                )
            )
            if (product == null) {
                return@setOnClickListener
            }
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(ps(""))
                return@setOnClickListener
            }
            if (AccountConfig.isEnabled() &&
                !AppStateManager.hasAccountInfo()) {
                val loginDialog = LoginDialog(this)
                XPopup.Builder(this)
                    .setCancelable(false)
                    .asCustom(loginDialog.withLoginSuccessCallBack(object : LoginDialog.LoginSuccessCallback {
                        override fun onSuccess() {
                            startPay(product!!)
                        }
                    }))
                    .show()
            } else {
                startPay(product)
            }
        }
        tvVipAgreement.setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                ps(""), AnalyticsEventTracker.buildJson(
                    ps(""),
                    ps(""),
                    ps(""),
                    ps(""),
                    ps("")
                )
            )
            val reportParams: String = ps("")
            val statusText = AppStateManager.getStatusText()
            IntentLauncher.launchUrl(
                this,
                ps("") + statusText +
                        ps("") + reportParams + ps("")
            )
        }
        clUserInfo.setOnClickListener {
            if (!AppStateManager.hasAccountInfo()) {
                XPopup.Builder(this).asCustom(LoginDialog(this)).show()
            }
        }
    }

    override fun loadProducts() {
        super.loadProducts()
        PayManager.loadProducts { beans: ArrayList<VipProductBean> ->
            showProducts(beans)
        }
    }

    /**
     * 展示会员
     */
    fun showProducts(products: ArrayList<VipProductBean>) {
        if (products.size == 0) {
            return
        }
        productAdapter.selectPayProduct(
            products,
            currentPayType()
        ) { product: VipProductBean ->
            bindProductInfo(product)
        }
    }

    private fun startPay(product: VipProductBean) {
        if (PayManager.isAutoRenewalProduct(product)) {
            aliPayHelper.product = product
        }
        val arg = PayArg(this, product)
        arg.progressCallback = object : PayCallback<Int, Int> {
            override fun onSuccess(payType: Int) {
               onPaySuccess(0)
            }
            override fun onFailure(errCode: Int) {
            }

        }
        arg.payType = currentPayType()
        val helper = BaseVipActivity.eventHelper
        helper?.payMode = arg.payType
        arg.eventHelper = helper
        arg.aliPayHelper = aliPayHelper
        PayManager.pay(arg)
    }

    private fun bindProductInfo(product: VipProductBean) {
        val tvProductInfo = findViewById<TextView>(R.id.tvProductInfo)
        val tvVipRenew = findViewById<TextView>(R.id.tvVipRenew)
        val goodsExtDoc: String? = product.goodsExtDoc
        if (!TextUtils.isEmpty(goodsExtDoc)) {
            tvProductInfo.visibility = View.VISIBLE
            tvProductInfo.text = goodsExtDoc
        } else {
            tvProductInfo.visibility = View.GONE
        }
        tvVipRenew.visibility =
            if (PayManager.isAutoRenewalProduct(product)) View.VISIBLE else View.GONE
        payTypeHelper.bindProduct(product)
    }

    private fun bindNickname(q: UserInfo2?) {
        val tvVipNickName = findViewById<TextView>(R.id.tvVipNickName)
        val nickname = q?.userProfile?.nickname
        tvVipNickName.text = nickname ?: ""
    }

    private fun loadCachedUser() {
        val userStr: String = SPUtils.getInstance().getString(ps(""))
        if (!TextUtils.isEmpty(userStr)) {
            val userInfo: UserInfo2? = GsonUtils.fromJson(userStr, UserInfo2::class.java)
            Tag.logDefault(ps("") + userInfo)
            AppStateManager.accountInfo = userInfo
            bindNickname(userInfo)
        }
    }

    private fun currentPayType(): PayType {
        return try {
            payTypeHelper.payType
        } catch (e: Exception) {
            PayType.ALI;
        }
    }
}
