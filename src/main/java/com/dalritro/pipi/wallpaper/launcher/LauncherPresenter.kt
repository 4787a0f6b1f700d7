package com.dalritro.pipi.wallpaper.launcher

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABEnum
import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.ad.bean.AdBean
import com.dalritro.pipi.wallpaper.base.ad.bean.InnerAdConfigBean
import com.dalritro.pipi.wallpaper.base.bean.MainTabBean
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.main.ad.MainActivityAdManage
import com.dalritro.pipi.wallpaper.push.PushNotificationCustomManager
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity
import com.dalritro.pipi.wallpaper.vip.GrantVipAct
import com.dalritro.pipi.wallpaper.vip.GrantVipForLaunchAct
import com.dalritro.pipi.wallpaper.widget.Widget4DynamicWallpaperManager
import com.dalritro.pipi.wallpaper.widget.WidgetPopHelper
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import org.json.JSONObject
import unnamed.AbConfigCallback
import unnamed.AbConfigManager
import unnamed.AccessCallback
import unnamed.AccountConfig
import unnamed.ABConfig
import unnamed.AdListener
import unnamed.AdReporter2
import unnamed.AdSlot2
import unnamed.AdSlotState
import unnamed.AppCore
import unnamed.AppInitializer
import unnamed.AppStateManager
import unnamed.IntentChecker
import unnamed.IntentRouter
import unnamed.LaunchPopupHelper
import unnamed.LaunchStats
import unnamed.NetworkClient
import unnamed.NetworkClient2
import unnamed.NotificationRouter
import unnamed.ResultCallback
import unnamed.SdkInitializer
import unnamed.SensorsAnalyticsManager
import unnamed.SplashAdHelper
import unnamed.StringDecoder
import unnamed.TabConfig
import unnamed.VipGuideHelper

class LauncherPresenter(mActivity: MyLauncherActivity) {

    private var navigated = false

    var activity: MyLauncherActivity
    private val handler: Handler

    init {
        activity = mActivity

        val launcherPresenter = this
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == LaunchMessage.INIT.code) launcherPresenter.init()
                else if (msg.what == LaunchMessage.REQUEST_AB_CODE.code) launcherPresenter.requestAbCode()
                else if (msg.what == LaunchMessage.REQUEST_MAIN_TAB.code) {
                    launcherPresenter.showWidgetPopIfNeeded()
                    //请求主页Tab
                    launcherPresenter.requestMainTabConfig()
                } else if (msg.what == LaunchMessage.REQUEST_AD_SWITCH.code) launcherPresenter.requestAdOpenState()
                else if (msg.what == LaunchMessage.REQUEST_APP_CONFIG.code) launcherPresenter.requestAppConfig()
                else if (msg.what == LaunchMessage.REQUEST_PLATFORM_INFO.code) launcherPresenter.showAdThenRequestUserInfo()
                else if (msg.what == LaunchMessage.REQUEST_USER_INFO.code) launcherPresenter.waitForUserInfo()
                else if (msg.what == LaunchMessage.EXECUTE_AD_AND_GO.code) {
                    PayManager.initAuthorSupportInfo()
                    launcherPresenter.decideNextPage()
                }
            }
        }
    }

    fun start() {
        postLaunchMessage(LaunchMessage.INIT)
    }

    fun release() {
        handler.removeCallbacksAndMessages(null)
    }

    fun runWhenReady(hl: () -> Unit) {
        AppCore.showVipDialog(activity, object : AccessCallback {
            override fun onFailed() {
                hl.invoke()
            }

            override fun onResult(granted: Boolean) {
                if (!granted) hl.invoke()
            }
        })
    }

    private fun requestAbCode() {
        ABConfig.loadConfig(object : ResultCallback<Int> {
            override fun call(result: Int) {
                postIntMessage(result)
            }

            fun postIntMessage(result: Int) {
                sendMessage(this@LauncherPresenter, LaunchMessage.REQUEST_MAIN_TAB)
            }
        })
    }

    private fun init() {
        MainActivityAdManage.setAdEnabled(false)

        //加载小组件
        val applicationContext = activity.applicationContext
        Widget4DynamicWallpaperManager.initWidgets(activity)
        AdReporter2.reportLaunch()
        SensorsAnalyticsManager.init(activity.application)
        AppInitializer.init()
        //SDK的初始化
        SdkInitializer.init(applicationContext)
        IntentRouter.route(activity.intent)
        TabConfig.setTabName(
            activity.intent.getStringExtra(
                StringDecoder.decode("")
            ) ?: ""
        )

        AccountConfig.setListener(object : ResultCallback<Int> {
            override fun call(result: Int) {
                val launcherPresenter = this@LauncherPresenter
                launcherPresenter.runWhenReady {
                    PayManager.loadSinglePayProducts()
                    sendMessage(launcherPresenter, LaunchMessage.REQUEST_AB_CODE)
                }
            }
        })

        AbConfigManager.load(object : AbConfigCallback {
            override fun onError(code: Int, message: String?) {
                Tag.log(StringDecoder.decode("") + code + StringDecoder.decode("") + message)
            }
        })

        PiPiABManager.postAB(PiPiABEnum.All)
        //小插件
        NewAppWidgetManager.initial(activity.applicationContext)
    }

    companion object {
        private fun handleNavigateToNextPage(presenter: LauncherPresenter) {
            presenter.navigateToHome()
        }

        private fun sendMessage(presenter: LauncherPresenter, message: LaunchMessage) {
            presenter.postLaunchMessage(message)
        }
    }

    //请求广告 :请求用户信息
    fun showAdThenRequestUserInfo() {
        AdManager.loadAdsThen {
            sendMessage(this@LauncherPresenter, LaunchMessage.REQUEST_USER_INFO)
        }
    }

    private fun waitForUserInfo() {
        AppStateManager.fetchUserInfo(object : AppStateManager.ResultCallback {
            override fun onResult(result: Int) {
                Tag.log(
                    StringDecoder.decode("")
                            + result
                )
                SplashAdHelper.setOnFinishListener(object : SplashAdHelper.OnFinishListener {
                    override fun onFinish() {
                        sendMessage(this@LauncherPresenter, LaunchMessage.EXECUTE_AD_AND_GO)
                    }
                })
            }
        })
    }

    //是否需要显示小组件前置弹窗
    private fun shouldShowWidgetPop(): Boolean {
        return !(SplashAdHelper.isSplashEnabled() || DayRecommendActivity.isFlagEnabled(
            activity.intent
        ) ||
                PushNotificationCustomManager.isFromPush(activity.intent) ||
                NotificationRouter.isNotificationIntent(activity.intent)) || IntentChecker.hasExtraFlag(
            activity.intent
        )
    }

    private fun showWidgetPopIfNeeded() {
        LaunchStats.record()
        if (shouldShowWidgetPop()) WidgetPopHelper.show(activity)
    }

    //决策下一个页面
    private fun decideNextPage() {
        LaunchPopupHelper.show(activity)

        if (AppStateManager.isVipMember()) navigateToHome()
        else if (AppStateManager.isLoggedIn()) showLaunchAdThenRun { handleNavigateToNextPage(this)}
        else if (VipGuideHelper.isShown() || !shouldShowWidgetPop() || AppStateManager.isVipUser() || (!(AppStateManager.isIapMode() || AppStateManager.isIaaMode() && !AppStateManager.isFirstDay())))
            showLaunchAdThenRun { handleNavigateToNextPage(this) }
        else navigateToVipLaunch()
    }

    private fun showLaunchAdThenRun(listener: () -> Unit) {
        //启动广告
        AdSlot2.AdSlotBuilder(AdTag.AD_11001).setListener(object : AdListener() {
                override fun onAdLoaded(cl: AdSlot2) {
                    var fr = AdSlotState()
                    fr.setContainer(activity.findViewById<FrameLayout>(com.dalritro.pipi.wallpaper.R.id.flLaunch4Ad))
                    activity.findViewById<ConstraintLayout>(com.dalritro.pipi.wallpaper.R.id.llLaunchAd).visibility =
                        View.VISIBLE
                    cl.show(activity, fr)
                }

                var flag: Boolean = true

                override fun onAdClosed(cl: AdSlot2) {
                    if (flag) listener.invoke()

                }

                override fun onAdFailed(cl: AdSlot2) {
                    listener.invoke()
                }

                override fun onAdError(cl: AdSlot2) {
                    listener.invoke()
                }

                override fun onAdDismissed(cl: AdSlot2) {
                    if (flag) listener.invoke()
                }

                override fun onAdClick(cl: AdSlot2) {
                    super.onAdClick(cl)
                }
            }).build().load(activity)
    }

    private fun navigateToHome() {
        if (!navigated) {
            navigated = true
            if (AppStateManager.isFirstLaunch() && SplashAdHelper.isSplashEnabled()) SplashAdHelper.showSplash(activity)
            else if (DayRecommendActivity.isFlagEnabled(activity.intent)) DayRecommendActivity.launch(activity, true)
            else if (PushNotificationCustomManager.isFromPush(activity.intent)) PushNotificationCustomManager.handlePushIntent(activity, activity.intent)
            else if (NotificationRouter.isNotificationIntent(activity.intent)) NotificationRouter.handleNotification(activity, activity.intent)
            else if (IntentChecker.hasExtraFlag(activity.intent)) activity.startActivity(IntentChecker.createIntent(activity, activity.intent.getIntExtra(StringDecoder.decode(""), 0)))
            else
                activity.startActivity(
                    Intent(activity, MainActivity::class.java)
                        .putExtra(StringDecoder.decode(""), activity.intent.getBooleanExtra(StringDecoder.decode(""), false))
                )
            activity.finish()
        }
    }

    private fun navigateToVipLaunch() {
        if (!navigated) {
            navigated = true
            val eventHelper = EventHelper()
            eventHelper.fromPage = PageTag.LAUNCH.des
            //跳转促活页面
            GrantVipForLaunchAct.launch(activity, eventHelper)
            VipGuideHelper.markShown()
            activity.finish()
        }
    }

    //跳转会员页面
    private fun navigateToGrantVip(activity: MyLauncherActivity) {
        try {
            val eventHelper = EventHelper()
            eventHelper.fromPage = StringDecoder.decode("")
            BaseVipActivity.eventHelper = eventHelper
            val intent = Intent(activity, GrantVipAct::class.java)
            intent.putExtra(StringDecoder.decode(""), true)
            activity.startActivity(intent)
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //主页tab
    private fun requestMainTabConfig() {
        NetworkClient2().requestMainTab(object : NetworkClient.JsonCallback {
            override fun onFailure(json: JSONObject?) {
                Tag.log(StringDecoder.decode(""))
                sendMessage(this@LauncherPresenter, LaunchMessage.REQUEST_AD_SWITCH)
            }

            override fun onSuccess(json: JSONObject?) {
                val mainTabBean = json?.optString(StringDecoder.decode(""))?.let { GsonUtils.fromJson<MainTabBean>(it, MainTabBean::class.java) }
                Tag.log(StringDecoder.decode(""))
                AppStateManager.mainTab = mainTabBean
                sendMessage(this@LauncherPresenter, LaunchMessage.REQUEST_AD_SWITCH)
            }
        })
    }

    private fun requestAdOpenState() {
        NetworkClient2().requestAdOpen(object : NetworkClient.JsonCallback {
            override fun onFailure(json: JSONObject?) {
                Tag.print(StringDecoder.decode(""))
                sendMessage(this@LauncherPresenter, LaunchMessage.REQUEST_APP_CONFIG)
            }

            override fun onSuccess(json: JSONObject?) {
                val adBean = json?.optString(StringDecoder.decode(""))?.let { GsonUtils.fromJson<AdBean>(it, AdBean::class.java) }
                Tag.print(StringDecoder.decode("") + adBean?.getAdOpenState())
                when (adBean?.getAdOpenState() ?: 1) {
                    0 ->
                        AdManager.disable()
                    1 -> AdManager.enable()
                }
                sendMessage(this@LauncherPresenter, LaunchMessage.REQUEST_APP_CONFIG)
            }
        })
        AdManager.scheduleRefresh()
    }

    fun requestAppConfig() {
        NetworkClient2().requestAppConfig(object : NetworkClient.JsonCallback {
            override fun onFailure(json: JSONObject?) {
                Tag.log(StringDecoder.decode("") + json)
                sendMessage(this@LauncherPresenter, LaunchMessage.REQUEST_PLATFORM_INFO)
            }

            override fun onSuccess(json: JSONObject?) {
                Tag.log(StringDecoder.decode("") + json)
                val configBean = json?.optString(StringDecoder.decode(""))?.let {
                    GsonUtils.fromJson<InnerAdConfigBean>(it, InnerAdConfigBean::class.java)
                }
                AdManager.setAdConfig(configBean)
                sendMessage(this@LauncherPresenter, LaunchMessage.REQUEST_PLATFORM_INFO)
            }
        })
    }

    private fun postLaunchMessage(message: LaunchMessage) {
        handler.sendEmptyMessage(message.code)
    }
}
