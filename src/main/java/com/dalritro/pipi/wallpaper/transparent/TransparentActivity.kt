package com.dalritro.pipi.wallpaper.transparent

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionLogger
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.EventNavigator
import unnamed.FromPage
import unnamed.IntentExtras
import unnamed.LoginEvent2
import unnamed.IntegralAnimator
import unnamed.StringDecoder
import unnamed.StringUtils2

class TransparentActivity : BaseActivity() {

    companion object {
        fun start(context: Context, pageTag: PageTag = PageTag.UNKNOWN) {
            Intent(context, TransparentActivity::class.java).apply {
                IntentExtras.putPageTag(this, pageTag)
                context.startActivity(this)
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_transparent

    override fun setupListeners() {
        super.setupListeners()
        findViewById<RelativeLayout>(R.id.transparent_screen_setup).setOnClickListener {
            SPUtils.getInstance().put(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            checkLoginAndProceed()
        }
    }

    override fun onPageStart() {
        super.onPageStart()
        EventBus.getDefault().register(this)

        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                label = IntentExtras.extrasOf(this).info
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun checkLoginAndProceed() {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                screen = IntentExtras.extrasOf(this).info
            )
        )

        if (AppStateManager.isVipMember() || AppStateManager.isMonthlyVip() || AppStateManager.hasSpecialVip()) {
            requestStoragePermission()
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
            EventNavigator.navigate(this, EventHelper().apply {
                fromPage = PageTag.TRANSPARENT.des
            })
        }
    }

    private fun requestStoragePermission() {
        PermissionUtils.permission(StringDecoder.decode(""))
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onDenied() {
                    ToastUtils.showShort(StringDecoder.decode(""))
                }

                override fun onGranted() {
                    applyWallpaper()
                }
            }).request()
    }

    private fun applyWallpaper() {
        if (isWallpaperActive()) {
            WallPaperModuleHelper.notifySetSuccess(
                this,
                SetSuccessScene.TRANSPARENT_WALLPAPER,
                pageTag = IntentExtras.extrasOf(this)
            )
        } else {
            Intent(StringDecoder.decode("")).apply {
                putExtra(
                    StringDecoder.decode(""),
                    ComponentName(
                        applicationContext, TransparentWallpaperService2::class.java
                    )
                )
                ActionLogger.enableSkipAds()
                startActivityForResult(this, 100)
            }
        }
    }

    private fun isWallpaperActive(): Boolean {
        val wallpaperManager = WallpaperManager.getInstance(applicationContext)
        wallpaperManager?.wallpaperInfo?.apply info@{
            applicationContext?.apply {
                if (StringUtils2.isSameString(
                        TransparentWallpaperService2::class.java.name,
                        this@info.serviceName,
                        true
                    )
                ) {
                    return StringUtils2.isSameString(
                        packageName,
                        this@info.packageName,
                        true
                    )
                }
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && isWallpaperActive()) {
            WallPaperModuleHelper.notifySetSuccess(
                this, SetSuccessScene.TRANSPARENT_WALLPAPER, pageTag = IntentExtras.extrasOf(this)
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(loginEvent2: LoginEvent2) {
        requestStoragePermission()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(fromPage: FromPage) {
        if (fromPage.fromPageDes == PageTag.TRANSPARENT.des) {
            if (IntegralAnimator.canAnimate() && !AppStateManager.isVipMember()) {
                IntegralAnimator.playAnimation(this)
            }
        }
    }
}
