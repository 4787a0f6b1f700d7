package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import com.dalritro.pipi.wallpaper.landing.core.view.LandingService
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import com.lxj.xpopup.XPopup

/**
 * 落地页统一操作处理：
 * - 应用/设置按钮点击
 * - 广告展示与回调
 * - 壁纸服务启动
 * - 成功弹窗
 */
object LandingActionHelper {

    /**
     * 应用壁纸，或请求设置动态壁纸
     */
    private fun applyWallpaperOrRequest(
        activity: Activity,
        landingBean: LandingBean,
        elementGroup: LandingElementGroupBean
    ) {
        if (WallpaperStateHolder.isLiveWallpaperActive(activity.applicationContext)) {
            WallpaperStateHolder.persistPath()
            WallpaperStateHolder.saveGroup()
            WallPaperModuleHelper.notifySetSuccess(
                activity,
                SetSuccessScene.GRAVITY_WALLPAPER,
                landingBean,
                IntentExtras.extrasOf(activity)
            )
        } else {
            launchWallpaperService(activity)
        }
    }

    /**
     * 判断是否需要展示广告
     */
    private fun shouldShowAd(): Boolean {
        if (!AdManager.canShowAd()) return false
        if (AppStateManager.isVipMember() || AppStateManager.isMonthlyVip()) return false
        if (AppStateManager.hasSpecialVip()) return false
        if (!AppStateManager.isVariantMatched(288) && WallPaperModuleHelper.shouldShowVipGuide()) return false
        return true
    }

    /**
     * 加载并显示激励广告
     */
    private fun loadAndShowAd(
        activity: Activity,
        landingBean: LandingBean,
        elementGroup: LandingElementGroupBean,
        container: ViewGroup
    ) {
        WallPaperModuleHelper.showSupportAuthorDialog(activity, EventHelper().apply {
            bean = landingBean
            actionType = 8
            fromPage = StringDecoder.decode("")
        }, object : PermissionCallback {
            override fun onGranted() {
                AppStateManager.showProgressBar(StringDecoder.decode(""), 1)
                AdSlot2.AdSlotBuilder(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    AdType.MOTIVATIONAL
                ).setAutoShowOnLoad().setAdContainer(
                    AdSlotState().also { it.container = container }
                ).setListener(object : AdListener() {
                    private var applied = false

                    private fun applyOnce() {
                        if (applied) return
                        applied = true
                        applyWallpaperOrRequest(activity, landingBean, elementGroup)
                    }

                    override fun onAdOpened(slot: AdSlot2) {
                        AnalyticsEventTracker.trackEvent(
                            StringDecoder.decode(""),
                            AnalyticsEventTracker.buildJson(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                action = StringDecoder.decode(""),
                                type = StringDecoder.decode("")
                            )
                        )
                    }

                    override fun onAdRewarded(slot: AdSlot2) {
                        AnalyticsEventTracker.trackEvent(
                            StringDecoder.decode(""),
                            AnalyticsEventTracker.buildJson(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        )
                        applyOnce()
                    }

                    override fun onAdClosed(slot: AdSlot2) {
                        AppStateManager.hideProgressBar()
                        applyOnce()
                    }

                    override fun onAdFailed(slot: AdSlot2) {
                        AppStateManager.hideProgressBar()
                    }
                }).build().load(activity)
            }
        })
    }

    /**
     * 处理设置/应用按钮点击 — 统一入口
     *
     * @param activity 当前Activity
     * @param landingBean 壁纸数据
     * @param elementGroup 元素组
     * @param container 广告容器
     */
    fun onLandingClick(
        activity: Activity,
        landingBean: LandingBean,
        elementGroup: LandingElementGroupBean,
        container: ViewGroup
    ) {
        if (shouldShowAd()) {
            WallPaperModuleHelper.checkPayPermission(activity, EventHelper().apply {
                bean = landingBean
                actionType = 8
                beanType = StringDecoder.decode("")
                fromPage = StringDecoder.decode("")
            }, object : PayCallback<Int, Int> {
                override fun onSuccess(type: Int) {
                    applyWallpaperOrRequest(activity, landingBean, elementGroup)
                }

                override fun onFailure(type: Int) {
                    loadAndShowAd(activity, landingBean, elementGroup, container)
                }
            })
        } else {
            applyWallpaperOrRequest(activity, landingBean, elementGroup)
        }
    }

    /**
     * 启动壁纸服务
     */
    fun launchWallpaperService(activity: Activity) {
        AdHelper2.preload(activity)
        val intent = Intent(StringDecoder.decode(""))
        intent.putExtra(
            StringDecoder.decode(""),
            ComponentName(activity.application, LandingService::class.java)
        )
        ActionLogger.enableSkipAds()
        activity.startActivityForResult(intent, 400)
    }

    /**
     * 显示成功弹窗
     */
    fun showSuccessDialog(activity: Activity) {
        if (WallpaperStateHolder.isLiveWallpaperActive(activity.applicationContext)) {
            WallpaperStateHolder.persistPath()
            WallpaperStateHolder.saveGroup()
            XPopup.Builder(activity).setCancelable(false).asCustom(
                MakeWallpaperSetUpDialog(
                    activity,
                    SetUpDialogType.success,
                    null,
                    StringDecoder.decode("")
                )
            ).show()
        } else {
            launchWallpaperService(activity)
        }
    }
}
