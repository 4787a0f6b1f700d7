package com.dalritro.pipi.wallpaper

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.dalritro.pipi.wallpaper.nature.NatureTabHelper
import com.pipi.wallpaper.networkv2.NetConfigHelper
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandManager
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.main.ad.MainActivityAdManage
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import org.json.JSONObject
import unnamed.ActionLogger
import unnamed.AccountConfig
import unnamed.AppContextHolder
import unnamed.AppHelper
import unnamed.AppStateManager
import unnamed.LoginLabels
import unnamed.Logger2
import unnamed.PetManager
import unnamed.SensorsAnalyticsManager
import unnamed.StringDecoder
import unnamed.SwitchSettings
import unnamed.StartupTaskManager
import unnamed.FlowCallbackManager
import unnamed.RequestHeaderManager
import unnamed.ModuleInitializer
import unnamed.SdkConfig

class MainApplication : Application() {

    private fun initIfMainProcess() {
        val processName = AppHelper.getProcessName(this)
        if (processName != packageName) {
            return
        }
        initNetworkConfig()
        NetConfigHelper.init(this)
        SensorsAnalyticsManager.init(this)
        MainActivityAdManage.isAdEnabled()
        val chart = AccountConfig
        chart.init()
        StartupTaskManager.init()

        currentApplication = this
        registerActivityLifecycleCallbacks(ActionLogger)
        registerHeaderProvider()
        DownloadHelper.init(this)
        ChargeManager.attach(this)
        SwitchSettings.startDecorateIfNeeded(this)
        TextLockManager.resumeLock(this)
        ModuleInitializer.init(this)
        PetManager.init(this)
        DesktopIslandManager.init(this)
        registerPlatformCallbacks()
        initARouter()
        if (chart.isEnabled()) {
            NewAppWidgetManager.initial(applicationContext)
        }
        setupRefreshLayouts()
    }

    private fun registerPlatformCallbacks() {
        if (AppContextHolder.isDebug()) {
            FlowCallbackManager.setCallback(object : FlowCallbackManager.FlowCallback {
                override fun isSupported(): Boolean {
                    return AccountConfig.isSupported()
                }

                override fun isEnabled(): Boolean {
                    return AccountConfig.isEnabled()
                }
            })
        }
    }

    private fun registerHeaderProvider() {
        RequestHeaderManager.setHeaderProvider(object : RequestHeaderManager.HeaderProvider {
            override fun getHeaders(): JSONObject? {
                return if (AccountConfig.isEnabled()) {
                    AppStateManager.buildReportJson()
                } else {
                    null
                }
            }
        })
    }

    private fun initARouter() {
        if (AppContextHolder.isDebug()) {
            ARouter.openLog()
            ARouter.openDebug()
            ARouter.printStackTrace()
        }
        ARouter.init(this)
        ARouter.getInstance().addRouteGroup(NatureTabHelper.routes)
    }

    private fun setupRefreshLayouts() {
       SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            MaterialHeader(this@MainApplication)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            ClassicsFooter(this@MainApplication)
        }
    }

    private fun initNetworkConfig() {
        val config = SdkConfig.Builder()
            .setEnvironment(1).
            setAppKey(StringDecoder.decode("")).
            setAppSecret("").
            setBaseUrl(StringDecoder.decode("")).
            setChannel("").
            build()
        AppContextHolder.initConfig(instance, config)
    }

    private fun configureAppSettings() {
        val c = LoginLabels
        c.setLogEnabled(false)
        c.setMainActivityName(MainActivity::class.java.canonicalName ?: StringDecoder.decode(""))
        c.setScheme(StringDecoder.decode(""))
        c.setRequestCode(161)
        c.setHost(StringDecoder.decode(""))
        c.setPath(StringDecoder.decode(""))
        c.setTag(StringDecoder.decode(""))
        c.setAccount("")
        c.setPassword("")
        c.setCode("")
        c.setNickname("")
        c.setAvatar("")
        c.setEmail("")
        c.setTitle(StringDecoder.decode(""))
        c.setSubtitle(StringDecoder.decode(""))
        c.setDesc("")
        c.setIcon(StringDecoder.decode(""))
        c.setBanner("")
        c.setButton(StringDecoder.decode(""))
        c.setLink(StringDecoder.decode(""))
        c.setFooter(StringDecoder.decode(""))
    }

    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        configureAppSettings()
    }

    override fun onCreate() {
        super.onCreate()
        Tag.logDefault(StringDecoder.decode("") + System.currentTimeMillis())
        if (AppContextHolder.isDebug()) {
            Logger2.setDebug(true)
        }
        instance = this
        initIfMainProcess()
    }

    companion object {
        lateinit var instance: MainApplication

        @JvmField
        var currentApplication: MainApplication? = null

        // 获取当前 Application 实例（安全版本）
        fun getCurrentApplication(): MainApplication = currentApplication!!

        // 设置当前 Application 实例
        fun setCurrentApplication(app: MainApplication?) {
            currentApplication = app
        }
    }
}
