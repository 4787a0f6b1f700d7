package com.dalritro.pipi.wallpaper.gravity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSlot2
import unnamed.AdSlotState
import unnamed.AnalyticsEventTracker
import unnamed.AppEvent
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class GravityHeadView : FrameLayout {
    private var header1Bean: GravityBean? = null
    private var header2Bean: GravityBean? = null
    private var header3Bean: GravityBean? = null
    private var beanList: List<GravityBean>? = null
    private lateinit var hostFragment: Fragment
    private var container: ViewGroup? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    fun setup(container: ViewGroup, fragment: Fragment, list: List<GravityBean>) {
        this.hostFragment = fragment
        this.container = container
        this.beanList = list
        LayoutInflater.from(context.applicationContext).inflate(R.layout.gravity_wallpaper_header, null)
            .let {
                addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        (findCachedView(R.id.gravityHeaderImage1) as ImageView).setOnClickListener {
            reportBeanClick(header1Bean)
            openPreview(1)
        }
        (findCachedView(R.id.gravityHeaderImage2) as ImageView).setOnClickListener {
            reportBeanClick(header2Bean)
            openPreview(2)
        }
        (findCachedView(R.id.gravityHeaderImage3) as ImageView).setOnClickListener {
            reportBeanClick(header3Bean)
            openPreview(3)
        }
    }

    private fun openPreview(postion: Int) {
        GravityPreviewActivity.start(context, GravityBeanList().apply {
            setPosition(postion - 1)
            this.setListData(beanList as ArrayList<GravityBean>)
        })
    }

    private fun loadTagImage(
        target: ImageView,
        vipFeatures: Int
    ) {
        Glide.with(context)
            .load(if (vipFeatures == 1) R.mipmap.ic_list_item_vip_tag else R.mipmap.bg_3d).into(target)
    }

    private fun loadPreviewImage(
        bean: GravityBean,
        target: ImageView
    ) {
        Glide.with(context)
            .load(bean.previewImage)
            .into(target)
        target.isEnabled = true
    }

    fun setGravityHeaderImage1(bean: GravityBean) {
        this.header1Bean = bean
        loadTagImage(findCachedView(R.id.imgTag1) as ImageView, bean.vipFeatures)
        loadPreviewImage(bean, findCachedView(R.id.gravityHeaderImage1) as ImageView)
    }

    fun setGravityHeaderImage2(bean: GravityBean) {
        this.header2Bean = bean
        loadTagImage(findCachedView(R.id.imgTag2) as ImageView, bean.vipFeatures)
        loadPreviewImage(bean, findCachedView(R.id.gravityHeaderImage2) as ImageView)
    }

    fun setGravityHeaderImage3(bean: GravityBean) {
        this.header3Bean = bean
        loadTagImage(findCachedView(R.id.imgTag3) as ImageView, bean.vipFeatures)
        loadPreviewImage(bean, findCachedView(R.id.gravityHeaderImage3) as ImageView)
    }

    private fun reportBeanClick(gravityBean: GravityBean?) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    /**
     * 收到事件时按配置的概率加载并展示插屏广告，未取到配置时概率为 30
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(cn: AppEvent) {
        val insertProbability = AdManager.getAdConfig()?.closedInsetScreensProbability ?: 30
        val random = (Math.random() * 100).toInt()
        Tag.logDefaultTag(
            StringDecoder.decode("")
                    + random + StringDecoder.decode("") + insertProbability
        )
        if (random < insertProbability) {
            AdSlot2.AdSlotBuilder(
                adId = StringDecoder.decode(""),
                des = StringDecoder.decode(""),
                adType = AdType.INSERT
            ).setAutoShowOnLoad().setAdContainer(AdSlotState().apply {
                setContainer(this@GravityHeadView.container)
            }).build().load(hostFragment.requireActivity())
        }
    }

    // findViewById 结果的缓存
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(layoutId: Int): View? {
        return if (viewCache.containsKey(layoutId)) viewCache[layoutId]
        else findViewById<View?>(layoutId)?.apply { viewCache[layoutId] = this }
    }


}
