package com.dalritro.pipi.wallpaper.detail.view

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.bean.BeanType
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.dialog.PermissionHintDialog
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.core.WallpaperMode
import com.dalritro.pipi.wallpaper.decorate.DecorateDetailActivity
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.MulticlassWallpaperSetHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.detail.elment.RequestFloatPermissionDialog
import com.dalritro.pipi.wallpaper.detail.elment.RequestPermissionDialog
import com.dalritro.pipi.wallpaper.detail.elment.SetMultiWallpaperDialog
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import java.io.File
import unnamed.AdListener
import unnamed.AdSlot2
import unnamed.AdSlotState
import unnamed.AnalyticsEventTracker
import unnamed.AppContextHolder
import unnamed.AppStateManager
import com.lxj.xpopup.XPopup
import unnamed.DownloadCallback
import unnamed.EventSource
import unnamed.FloatPermissionTracker
import com.bumptech.glide.Glide
import unnamed.IntentExtras
import unnamed.ModeTag
import unnamed.PayCallback
import unnamed.PermissionCallback
import unnamed.ReportEvent
import unnamed.ReportSender
import unnamed.StringDecoder
import unnamed.SwitchSettings
import unnamed.WallpaperSaver

abstract class BaseDetailAdapter(
    open var activity: AppCompatActivity,
    private var wallpaperType: Int = 0/*壁纸类型，0，动态，1，静态 */,
    private var fromPage: String? = ""  /*来源页*/,
    layoutId: Int
) :
    BaseQuickAdapter<WallPaperBean, BaseViewHolder>(layoutId) {

    private var adapterMode = AdapterMode.COMMON /*适配器所属的模式*/
    var lockText: String? = "" /*文字锁的文字*/
    private var lastClickTime = System.currentTimeMillis() /*上次点击时间*/

    private val fromPageInfo: String by lazy {
        IntentExtras.extrasOf(activity).info
    }

    fun openDecorateDetail(holder: BaseViewHolder, data: WallPaperBean) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                screen = data.id.toString(),
                source = getFromPageName()
            )
        )
        DecorateDetailActivity.launch(activity, data)
    }


    /**
     * desc:加载图片
     */
    fun loadImage(context: Context, view: ImageView, imageUrl: String?) {
        if (TextUtils.isEmpty(imageUrl)) {
            return
        }
        Glide.with(context).load(imageUrl).into(view)
    }

    fun setAdapterMode(mode: AdapterMode) {
        adapterMode = mode
    }

    fun getAdapterMode(): AdapterMode {
        return adapterMode
    }


    fun setFromPageValue(page: String?) {
        fromPage = page
    }

    /*跳转到多分类壁纸*/
    fun openMulticlassWallpaper(bean: WallPaperBean) {
        MulticlassWallpaperAct.start(activity, bean)
    }



    open fun getWallpaperMode(): Int {
        return wallpaperType
    }

    open fun setWallpaperMode(mode: Int) {
        wallpaperType = mode
    }


    /**
     * desc:设置收藏图标icon
     */
    fun setCollectIcon(imgClick: ImageView, isCollect: Boolean) {
        if (AppContextHolder.getAppStyle() == StringDecoder.decode("")) {
            imgClick.setImageResource(if (isCollect) R.mipmap.fingertip_ic_collect_yes else R.mipmap.fingertip_ic_collect_no)
        } else {
            imgClick.setImageResource(if (isCollect) R.mipmap.ic_collect_yes else R.mipmap.ic_collect_no)
        }
    }

    fun setCountText(tx: TextView, i: Int) {
        tx.text = if (i >= 10000) NumberUtils.format(i / 10000f, 2) + StringDecoder.decode("") else {
            i.toString()
        }
    }

    fun setLikeIcon(imgLike: ImageView, isLike: Boolean) {
        imgLike.setImageResource(if (isLike) R.mipmap.ic_like_yes else R.mipmap.ic_like_no)
    }


    fun reportCollect(holder: BaseViewHolder, data: WallPaperBean) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                screen = data.id.toString()
            )
        )
        WallPaperModuleHelper.share(activity, data, getWallpaperMode())
    }


    fun setCountTextSmall(tx: TextView, i: Int) {
        tx.text = if (i >= 10000) NumberUtils.format(i / 10000f, 2) + StringDecoder.decode("") else {
            i.toString()
        }
    }


    open fun getSelfTag() {

    }


    open fun setAdapterModeValue(mode: AdapterMode) {
        adapterMode = mode
    }

    fun getFromPage(): String? {
        return fromPage
    }

    /*获取来源位置名称*/
    fun getFromPageName(): String {
        return fromPageInfo
    }

    /*更新上次点击时间，用于计算点击间隔*/
    fun setLastClickTime(time:Long){
        lastClickTime = time
    }

    fun getLastClickTime(): Long {
        return lastClickTime
    }

    /**
     * 计算点击间隔
     */
    fun getClickInterval(): Long{
        var currentTime = System.currentTimeMillis()
        var interval = currentTime - lastClickTime
        return  if (interval> 0){
            lastClickTime = currentTime
           interval
        }else {
            -1L
        }
    }

    /*是否可以显示下载广告*/
    private fun canShowDownloadAd(): Boolean {
        return (AdManager.canShowAd()
                && !AppStateManager.isVipMember()
                && !AppStateManager.isMonthlyVip()
                && !AppStateManager.hasSpecialVip()
                && (AppStateManager.isVariantMatched(288)
                || !WallPaperModuleHelper.shouldShowVipGuide()))
    }


    /*是否可以显示设置广告*/
    private fun canShowSetAd(): Boolean {
        return (AdManager.canShowAd()
                && !AppStateManager.isVipMember()
                && !AppStateManager.isMonthlyVip()
                && !AppStateManager.hasSpecialVip()
                && !WallPaperModuleHelper.shouldShowVipGuide())
    }

    /*收藏/取消收藏*/
    fun onCollectClick(bean: WallPaperBean) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                screen = DetailPresenter.getCategory()?.name.toString(),
                source = bean.id.toString(),
                type = getFromPageName(),
                extra1 = StringDecoder.decode(if (getWallpaperMode() == 0) "" else "")
            )
        )
        if (!AppStateManager.isLoggedIn()) {
            XPopup.Builder(activity).setCancelable(false)
                .asCustom(LoginDialog(activity)).show()
        } else if (bean.collectStatus) {
            WallPaperModuleHelper.cancelCollect(0, bean.id)
        } else {
            WallPaperModuleHelper.collect(0, bean.id)
        }
    }

    /*点赞/取消点赞*/
    fun onLikeClick(bean: WallPaperBean) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                screen = DetailPresenter.getCategory()?.name.toString(),
                source = bean.id.toString(),
                type = getFromPageName()
            )
        )

        ReportSender.send(
            ReportEvent(
                bean.id.toString(),
                if (getWallpaperMode() == 0) ModeTag.dynamicType() else ModeTag.staticType(),
                EventSource.sourceLike()
            ).apply {
                categoryId =
                    DetailPresenter.getCategory()?.id.toString()
                firstDayFlag =
                    AppStateManager.getFirstDayFlag().toString()
                sex = AppStateManager.getSex().toString()
            }
        )

        if (!AppStateManager.isLoggedIn()) {
            XPopup.Builder(activity).setCancelable(false)
                .asCustom(LoginDialog(activity)).show()
        } else if (bean.likeStatus) {
            WallPaperModuleHelper.cancelCollect(1, bean.id)
        } else {
            WallPaperModuleHelper.collect(1, bean.id)
        }
    }

    /*解析标签文本并以流式布局显示，没有标签时隐藏列表*/
    fun showTags(view: RecyclerView, tags: String?) {
        view.visibility = View.INVISIBLE
        if (tags != null) {
            val cleanTags = tags.replace(StringDecoder.decode(""), "")
                .replace(StringDecoder.decode(""), "")
            try {
                val list = ArrayList<String>()
                for (tag in cleanTags.split(StringDecoder.decode(""))) {
                    list.add(tag.substring(1, tag.length - 1))
                }
                if (list.size > 0) {
                    view.visibility = View.VISIBLE
                    val adapter: BaseQuickAdapter<String, BaseViewHolder> = TagAdapter()
                    val manager = FlexboxLayoutManager(activity)
                    manager.flexDirection = FlexDirection.ROW
                    manager.flexWrap = FlexWrap.WRAP
                    manager.justifyContent = JustifyContent.FLEX_START
                    view.layoutManager = manager
                    view.adapter = adapter
                    adapter.setList(list)
                }
            } catch (e: Exception) {
            }
        }
    }

    /*执行设置*/
    open fun showSetAdAndApply(holder: BaseViewHolder, bean: WallPaperBean , isAutoWallpaper:Boolean = false){
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                screen = DetailPresenter.getCategory()?.name.toString(),
                source = bean.id.toString(),
                count = AppStateManager.getSex(),
                extra1 = getFromPageName(),
                extra2 = if (getWallpaperMode() == 0) StringDecoder.decode("") else StringDecoder.decode(""),
                duration = getClickInterval()
            )
        )

        ReportSender.send(
            ReportEvent(
                bean.id.toString(),
                if (getWallpaperMode() == 0) ModeTag.dynamicType() else ModeTag.staticType(),
                EventSource.sourceSet()
            ).apply {
                categoryId =
                    DetailPresenter.getCategory()?.id.toString()
                firstDayFlag =
                    AppStateManager.getFirstDayFlag().toString()
                sex = AppStateManager.getSex().toString()
            }
        )

        var isAutoWallpaperPage: Boolean = false
        if (activity is DetailActivity){
            var pageIds = (activity as DetailActivity).getPageIds()
            isAutoWallpaperPage =  pageIds?.contains(0)?:false
        }
        if (!canShowDownloadAd() || isAutoWallpaperPage) {
            //不能观看广告，执行设置壁纸
            performSetWallpaper(holder,bean)
            return
        }
        bean.beanType = when (bean.wallpaperType) {
            0 -> BeanType.WALLPAPER_DYNAMIC
            1 -> BeanType.WALLPAPER_STATIC
            else -> BeanType.NONE
        }
        WallPaperModuleHelper.checkPayPermission(
            activity, EventHelper().also {
                it.bean = bean
                it.beanType = if (getWallpaperMode() == 0) StringDecoder.decode("") else if (getWallpaperMode() == 1) StringDecoder.decode("") else ""
                it.fromPage = if (getWallpaperMode() == 0) StringDecoder.decode("") else if (getWallpaperMode() == 1) StringDecoder.decode("") else ""
                it.actionType = if (isAutoWallpaper) 7 else 0
            }, object : PayCallback<Int, Int> {
                override fun onSuccess(result: Int) {
                    //执行设置壁纸
                    performSetWallpaper(holder, bean)
                }

                override fun onFailure(result: Int) {
                    //观看广告，然后执行设置壁纸
                    showVideoAdThenSet(holder, bean, isAutoWallpaper)
                }
            }
        )
    }

    /*上报并下载壁纸*/
    fun reportAndSetLocal(holder: BaseViewHolder, bean: WallPaperBean){
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                screen = DetailPresenter.getCategory()?.name.toString(),
                source = bean.id.toString(),
                count = AppStateManager.getSex(),
                extra1 = getFromPageName(),
                extra2 = if (getWallpaperMode() == 0) StringDecoder.decode("") else StringDecoder.decode("")
            )
        )

        ReportSender.send(
            ReportEvent(
                bean.id.toString(),
                if (getWallpaperMode() == 0) ModeTag.dynamicType() else ModeTag.staticType(),
                EventSource.sourceDefault()
            ).apply {
                categoryId =
                    DetailPresenter.getCategory()?.id.toString()
                firstDayFlag =
                    AppStateManager.getFirstDayFlag().toString()
                sex = AppStateManager.getSex().toString()
            }
        )

        if (canShowDownloadAd()) {
            bean.beanType = when (bean.wallpaperType) {
                0 -> BeanType.WALLPAPER_DYNAMIC
                1 -> BeanType.WALLPAPER_STATIC
                else -> BeanType.NONE
            }
            WallPaperModuleHelper.checkPayPermission(
                activity,
                EventHelper().also {
                    it.bean = bean
                    it.beanType = if (getWallpaperMode() == 0) StringDecoder.decode("") else if (getWallpaperMode() == 1) StringDecoder.decode("") else ""
                    it.fromPage = if (getWallpaperMode() == 0) StringDecoder.decode("") else if (getWallpaperMode() == 1) StringDecoder.decode("") else ""
                    it.actionType = 1
                }, object : PayCallback<Int, Int> {
                    override fun onSuccess(result: Int) {
                        //执行下载壁纸
                        checkStoragePermissionAndSet(holder,bean)
                    }

                    override fun onFailure(result: Int) {
                        //观看广告，然后执行下载壁纸
                        showDownloadAd(holder, bean)
                    }
                }
            )
        } else {
            //不能观看广告，执行下载壁纸
            checkStoragePermissionAndSet(holder, bean)
        }
    }


    fun reportAndShowSetAd(holder: BaseViewHolder, bean: WallPaperBean){
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                screen = DetailPresenter.getCategory()?.name.toString(),
                source = bean.id.toString(),
                count = AppStateManager.getSex(),
                extra1 = getFromPageName()
            )
        )

        if (canShowSetAd()) {
            bean.beanType = when (bean.wallpaperType) {
                0 -> BeanType.WALLPAPER_DYNAMIC
                1 -> BeanType.WALLPAPER_STATIC
                else -> BeanType.NONE
            }
            WallPaperModuleHelper.checkPayPermission(
                activity, EventHelper().also {
                    it.bean = bean
                    it.actionType = 2
                    it.beanType = if (getWallpaperMode() == 0) StringDecoder.decode("") else if (getWallpaperMode() == 1) StringDecoder.decode("") else ""
                    it.fromPage = if (getWallpaperMode() == 0) StringDecoder.decode("") else if (getWallpaperMode() == 1) StringDecoder.decode("") else ""
                }, object : PayCallback<Int, Int> {
                    override fun onSuccess(result: Int) {
                        checkOverlayThenSet(holder, bean)
                    }

                    override fun onFailure(result: Int) {
                        //观看广告，然后执行设置壁纸
                        showSetAd(holder, bean)
                    }
                }
            )
        } else {
            //不能观看广告，执行设置壁纸
            checkOverlayThenSet(holder, bean)
        }
    }

    fun loadFirstImageGroup(imgView: ImageView, bean: WallPaperBean) {
        if (bean.imageGroup != null && !bean.imageGroup.isNullOrEmpty() ) {
            var imgUrl = ""
            bean.imageGroup!!.get(0)?.let {
                imgUrl = it.img_url ?: ""
            }
            loadImage(
                context,
                imgView,
                imgUrl
            )
        }
    }


    fun checkStoragePermissionAndSet(holder: BaseViewHolder, bean: WallPaperBean) {
        if (!PermissionUtils.isGranted(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )) {

            PermissionHintDialog.show(
                context, StringDecoder.decode("")
            )

            PermissionUtils.permission(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
                .callback(object : PermissionUtils.SimpleCallback {
                                  override fun onGranted() {
                                      PermissionHintDialog.dismissCurrent()
                                      executeDownload(bean, holder)
                                  }

                                  override fun onDenied() {
                                      PermissionHintDialog.dismissCurrent()
                                      XPopup.Builder(activity)
                                          .asCustom(RequestPermissionDialog(activity))
                                          .show()
                                  }
                              }).request()
        } else {
            executeDownload(bean,holder)
        }
    }

    /*检查悬浮窗权限后设置充电动画*/
    fun checkOverlayThenSet(holder: BaseViewHolder, bean: WallPaperBean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.isGrantedDrawOverlays()) {
                setChargeWallpaper(bean)
            } else {
                XPopup.Builder(activity).asCustom(
                    RequestFloatPermissionDialog(activity, object : RequestFloatPermissionDialog.RequestFloatPermissionCallback {
                        override fun onOpen() {
                            FloatPermissionTracker.markRequested()
                            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                                override fun onGranted() {
                                    setChargeWallpaper(bean)
                                }

                                override fun onDenied() {
                                }
                            })
                        }
                    })
                ).show()
            }
        } else {
            setChargeWallpaper(bean)
        }
    }


    /*显示下载广告*/
    private fun showDownloadAd(holder: BaseViewHolder, bean: WallPaperBean) {
        WallPaperModuleHelper.showSupportAuthorDialog(
            activity, EventHelper().also {
                it.bean = bean
                it.actionType = 1
                it.fromPage = if (getWallpaperMode() == 0) PageTag.DYNAMIC_DETAIL.des else if (getWallpaperMode() == 1) PageTag.STATIC_DETAIL.des else ""
            }, object : PermissionCallback {
                override fun onGranted() {
                    AppStateManager.showProgressBar(StringDecoder.decode(""), 1)
                    var adId = StringDecoder.decode(if (getWallpaperMode() == 0) "" else "")
                    var adSlotBuilderBuilder = AdSlot2.AdSlotBuilder(
                        adId,
                        StringDecoder.decode(""),
                        AdType.MOTIVATIONAL
                    ).setAutoShowOnLoad()
                    adSlotBuilderBuilder.setAdContainer(
                        AdSlotState().apply {
                            setContainer(holder.itemView.findViewById<FrameLayout>(R.id.flDetailVideoAd))
                        }
                    ).setListener(
                        object : AdListener() {
                            override fun onAdClosed(adSlot: AdSlot2) {
                                checkStoragePermissionAndSet(holder, bean)
                            }
                        }
                    ).build().load(activity)

                }
            }
        )
    }

    fun setChargeWallpaper(bean: WallPaperBean) {
        if (File(WallPaperModuleHelper.getWallpaperFilePath(activity, bean)).exists()) {
            ChargeManager.showWallPaper(activity, bean)
            WallPaperModuleHelper.notifySetSuccess(activity, SetSuccessScene.CHARGE_ANIM, bean, IntentExtras.extrasOf(activity))
        } else {
            startDownloadSet(bean, 1)
        }
    }

    private fun setLocalWallpaper(bean: WallPaperBean) {
        var path = WallPaperModuleHelper.getWallpaperFilePath(activity, bean)
        if (File(path).exists()) {
            WallPaperModuleHelper.applyWallpaper(bean, activity, 1,false)
        } else {
            startDownloadSet(bean, 0)
        }
    }


    /*显示设置广告*/
    private fun showSetAd(holder: BaseViewHolder, bean: WallPaperBean) {
        WallPaperModuleHelper.showSupportAuthorDialog(
            activity, EventHelper().also {
                it.bean = bean
                it.actionType = 2
                it.fromPage = if (getWallpaperMode() == 0) PageTag.DYNAMIC_DETAIL.des else if (getWallpaperMode() == 1) PageTag.STATIC_DETAIL.des else ""
            }, object : PermissionCallback {
                override fun onGranted() {
                    AppStateManager.showProgressBar(StringDecoder.decode(""), 1)
                    var adSlotBuilderBuilder = AdSlot2.AdSlotBuilder(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        AdType.MOTIVATIONAL
                    ).setAutoShowOnLoad()
                    adSlotBuilderBuilder.setAdContainer(
                        AdSlotState().apply {
                            setContainer(holder.itemView.findViewById<FrameLayout>(R.id.flDetailVideoAd))
                        }
                    ).setListener(
                        object : AdListener() {
                            override fun onAdClosed(adSlot: AdSlot2) {
                                checkOverlayThenSet(holder, bean)
                            }
                        }
                    ).build().load(activity)
                }
            }
        )
    }

    //执行设置壁纸
    fun performSetWallpaper(holder: BaseViewHolder,wallPaperBean: WallPaperBean) {
        when (getWallpaperMode()) {
            0 -> {
                when (VideoWallpaperService.currentMode()) {
                    WallpaperMode.SINGLE -> {

                        setLocalWallpaper(wallPaperBean)
                    }

                    WallpaperMode.MULTICLASS -> {
                        XPopup.Builder(context).asCustom(
                            SetMultiWallpaperDialog(context, { ok, item ->
                                if (item == 1) {
                                    setLocalWallpaper(wallPaperBean)
                                } else {
                                    MulticlassWallpaperSetHelper.addBeanToSet(activity, wallPaperBean)
                                }
                            })
                        ).show()
                    }

                    else -> {
                    }
                }
            }
            1 -> {
                // 静态壁纸
                WallPaperModuleHelper.setupStaticWallpaper(activity, wallPaperBean)
            }
        }
    }

    //执行开启广告，然后设置壁纸
    private fun showVideoAdThenSet(holder: BaseViewHolder, bean: WallPaperBean, isAutoWallpaper: Boolean) {
        WallPaperModuleHelper.showSupportAuthorDialog(
            activity, EventHelper().also {
                it.bean = bean
                it.actionType = if (isAutoWallpaper) 7 else 0
                it.fromPage = if (getWallpaperMode() == 0) PageTag.DYNAMIC_DETAIL.des else if (getWallpaperMode() == 1) PageTag.STATIC_DETAIL.des else ""
            }, object : PermissionCallback {
                override fun onGranted() {
                    AppStateManager.showProgressBar(StringDecoder.decode(""), 1)
                    var adId:String = StringDecoder.decode(if (getWallpaperMode() == 0) "" else "")
                    var adSlotBuilderBuilder = AdSlot2.AdSlotBuilder(
                        adId,
                        StringDecoder.decode(""),
                        AdType.MOTIVATIONAL
                    ).setAutoShowOnLoad()
                    adSlotBuilderBuilder.setAdContainer(
                        AdSlotState().apply {
                            setContainer(holder.itemView.findViewById<FrameLayout>(R.id.flDetailVideoAd))
                        }
                    ).setListener(
                        object : AdListener() {
                            override fun onAdClosed(adSlot: AdSlot2) {
                                performSetWallpaper(holder, bean)
                            }
                        }
                    ).build().load(activity)

                }
            }
        )
    }

    open fun onCountChanged(mDetailsQuantity: Int) {

    }

    /*重新绑定该位置的页面*/
    open fun refreshItem(position: Int) {
    }

    /*页面关闭*/
    open fun onDestroy() {
    }


    /**
     * 执行下载壁纸
     */
    private fun executeDownload(
        bean: WallPaperBean,
        holder: BaseViewHolder
    ) {
        val callBack: WallpaperSaver.DownloadCallback =
            object : WallpaperSaver.DownloadCallback {
                override fun onProgress(
                    currentSize: Int,
                    totalSize: Int
                ) {
                    val progress: String = formatProgress(currentSize, totalSize)
                    activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
                        .findViewById<TextView>(
                            R.id.tvDownloadProgress
                        ).text = progress
                }

                override fun onComplete() {

                    postToMain {
                        hideDownloadProgress()
                    }
                }

                override fun onError() {
                    postToMain {
                        hideDownloadProgress()
                    }
                }
            }
        when (getWallpaperMode()) {
            0 -> downLoad4Dynamic(holder, bean, callBack)
            1 -> downLoad4Static(holder, bean, callBack)
        }
    }

    /**
     * desc: 下载静态壁纸
     */
    private fun downLoad4Static(
        holder: BaseViewHolder,
        bean: WallPaperBean,
        callBack: WallpaperSaver.DownloadCallback
    ) {
        var id = bean.id.toString() + StringDecoder.decode("")
        showDownloadProgress(1)
        val isExist = WallpaperSaver.isSavedInGallery(activity, id, 1)
        if (isExist) {
            postToMain {
                ToastUtils.showShort(
                    StringDecoder.decode("")
                )
                hideDownloadProgress()
            }
        } else {
            WallpaperSaver.cacheBigImage(activity, bean, callBack)
        }
    }

    /**
     * desc:下载动态壁纸
     */
    private fun downLoad4Dynamic(
        holder: BaseViewHolder,
        bean: WallPaperBean,
        callBack: WallpaperSaver.DownloadCallback
    ) {
        val id = bean.id.toString() + StringDecoder.decode("")

        showDownloadProgress(1)
        val isExist = WallpaperSaver.isSavedInGallery(activity, id, 0)
        if (isExist) {
            postToMain {
                ToastUtils.showShort(StringDecoder.decode(""))
                hideDownloadProgress()
            }
        } else {
            WallpaperSaver.saveWallpaper(activity, bean, callBack)
        }
    }

    private fun showDownloadProgress(from: Int = 0) {
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress).visibility =
            View.VISIBLE
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress).findViewById<TextView>(
            R.id.tvDownloadProgress
        ).text = ""
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress).findViewById<TextView>(
            R.id.tvDownLoadProgressHint
        ).text = when (from) {
            0 -> StringDecoder.decode("")
            1 -> StringDecoder.decode("")
            else -> ""
        }
    }

    fun hideDownloadProgress() {
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress).visibility =
            View.GONE

        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress).findViewById<TextView>(
            R.id.tvDownloadProgress
        ).text = ""
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress).findViewById<TextView>(
            R.id.tvDownLoadProgressHint
        ).text = ""
    }

    private fun formatProgress(currentSize: Int, totalSize: Int): String {
        return try {
            val formatProgress = NumberUtils.format(currentSize / (totalSize.toFloat()), 2)
            ((formatProgress.toFloat() * 100).toInt()).toString() + "%"
        } catch (e: Exception) {
            ""
        }

    }

    /**
     * desc:下载完成后按设置模式应用壁纸
     */
    private fun startDownloadSet(bean: WallPaperBean, setMode: Int) {
        val callback = object : DownloadCallback<WallPaperBean> {
            override fun onProgress(currentSize: Int, totalSize: Int) {
                val progress: String = formatProgress(currentSize, totalSize)
                activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
                    .findViewById<TextView>(
                        R.id.tvDownloadProgress
                    ).text = progress
            }

            override fun onSuccess(data: WallPaperBean) {
                //              取消进度提示
                hideDownloadProgress()

                val firstPosition = (recyclerViewOrNull?.layoutManager as? LinearLayoutManager)
                    ?.findFirstCompletelyVisibleItemPosition() ?: return
                val currentBean = this@BaseDetailAdapter.data.getOrNull(firstPosition) ?: return
                if (data.id != currentBean.id || activity.isDestroyed)
                    return
                val filePath = WallPaperModuleHelper.getWallpaperFilePath(activity, data)
                if (!File(filePath).exists()) {
                    return
                }
                when (setMode) {
                    0 -> WallPaperModuleHelper.applyWallpaper(data, activity, 1,false)
                    1 -> {
                        ChargeManager.showWallPaper(activity, data)
                        WallPaperModuleHelper.notifySetSuccess(
                            activity,
                            SetSuccessScene.CHARGE_ANIM,
                            data,
                            IntentExtras.extrasOf(activity)
                        )
                    }

                    2 -> {
                        SwitchSettings.saveWallPaper(activity, data)
                        WallPaperModuleHelper.notifySetSuccess(
                            activity,
                            SetSuccessScene.DECORATE_WALLPAPER,
                            data,
                            IntentExtras.extrasOf(activity)
                        )
                    }
                }
            }

            override fun onError() {
                hideDownloadProgress()
            }
        }
        showDownloadProgress(0)
        DownloadHelper.download(activity, bean, callback)
    }
}
