package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.ActivityUtils
import com.elvitor.cydtbz.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.main.ad.MainActivityAdManage
import com.dalritro.pipi.wallpaper.recommend.popular.PopularRecommendActivity

import org.greenrobot.eventbus.EventBus

/**
 * 页面生命周期监听
 */
object ActionLogger : Application.ActivityLifecycleCallbacks {

    /**
     * 已启动的Activity数量
     */
    var startedActivityCount = 0

    /**
     * 是否待显示前台
     */
    var pendingForeground = false

    private const val MSG_AD_TIMEOUT = 0x00010001

    /**
     * 广告准备好
     */
    var adReady = false

    /**
     * 广告超时时间
     */
    private var delayMillis = 5000L

    private var skipAds = false

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_AD_TIMEOUT && isSkipAds().not()) {
                adReady = true
                Tag.log(StringDecoder.decode(""))
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++
        Tag.log(StringDecoder.decode("") + activity.localClassName)
        if (pendingForeground) {
            handleActivityStart(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount--
        Tag.log(StringDecoder.decode("") + activity.localClassName)
        if (startedActivityCount <= 0) {
            startAdTimeout(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        if (isAdEligible(activity)) {
            AppStateManager.hideProgressBar()
        }
    }

    /**
     * 广告延迟时间
     * @param delayMillis Long 毫秒
     */
    fun setAdDelay(delayMillis: Long) {
        this.delayMillis = delayMillis
    }

    fun getAdDelay(): Long = delayMillis

    /** True while one of the app's activities is started, so the app may start its services. */
    fun canLog(): Boolean = startedActivityCount > 0

    @JvmStatic
    fun isSkipAds() = skipAds

    /**
     * 跳过广告显示
     */
    fun enableSkipAds() {
        skipAds = true
    }

    private fun startAdTimeout(activity: Activity) {
        pendingForeground = true
        Tag.log(StringDecoder.decode(""))
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, delayMillis)
    }

    /**
     * 判断activity是否为指定页面且满足条件
     * @param activity Activity?
     * @return Boolean
     */
    private fun isAdEligible(activity: Activity?) = activity?.javaClass?.name == StringDecoder.decode("") && PrivacyManager.getInstance().isAccepted()

    /**
     * 重置广告状态
     */
    private fun resetAdState() {
        skipAds = false
        adReady = false
    }

    /**
     * 处理activity onStart生命周期
     * @param activity Activity
     */
    private fun handleActivityStart(activity: Activity) {
        pendingForeground = false
        Tag.log(StringDecoder.decode("") + activity.localClassName)
        // 回到前台时取消超时消息
        handler.removeCallbacksAndMessages(null)
        if (skipAds) {
            resetAdState()
            return
        }
        if (isActivityInStack(activity).not()) {
            return
        }
        if (isAdAllowed(activity).not()) {
            resetAdState()
            return
        }
        if (isMainActivity(activity)) {
            Tag.log(StringDecoder.decode(""))
            MainActivityAdManage.setAdEnabled(false)
        }

        PopularRecommendActivity.run {
            if (autoSetEnabled && downloading) {
                resetAdState()
                return
            }
        }

        JPushInterface.setBadgeNumber(activity.applicationContext, 0)

        if (adReady) {
            resetAdState()
            Tag.log(StringDecoder.decode(""))
            showFullScreenAd(activity)
        } else {
            postMainActivityEvent()
        }
    }

    private fun showFullScreenAd(activity: Activity) {
        var container: ViewGroup? = null
        var adView: View? = null
        val listener = object : AdListener() {
            override fun onAdShown(cl: AdSlot2) {
                AdRuleChecker.recordAdShown()
            }

            override fun onAdLoaded(cl: AdSlot2) {
                try {
                    container = activity.window.decorView as ViewGroup
                    adView = LayoutInflater.from(activity).inflate(R.layout.layout_ad_full_screen, null)
                    val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    container?.addView(adView, layoutParams)
                    val fr = AdSlotState().apply {
                        setContainer(adView?.findViewById<FrameLayout>(com.dalritro.pipi.wallpaper.R.id.flAdRoot))
                    }
                    cl.show(activity, fr)
                } catch (ignore: Exception) {
                }
            }

            override fun onAdFailed(cl: AdSlot2) {
                container?.removeView(adView)
                if (pendingForeground.not()) {
                    EventBus.getDefault().post(DialogDismissEvent())
                }
            }

            override fun onAdClosed(cl: AdSlot2) {
                container?.removeView(adView)
                if (pendingForeground.not()) {
                    EventBus.getDefault().post(DialogDismissEvent())
                }
                postMainActivityEvent()
            }

            override fun onAdSkipped(cl: AdSlot2) {
                container?.removeView(adView)
                if (pendingForeground.not()) {
                    EventBus.getDefault().post(DialogDismissEvent())
                }
            }

            override fun onAdFinished(cl: AdSlot2) {
                if (pendingForeground.not()) {
                    EventBus.getDefault().post(DialogDismissEvent())
                }
                postMainActivityEvent()
            }
        }
        AdSlot2.AdSlotBuilder(
            adId = StringDecoder.decode(""),
            des = StringDecoder.decode(""),
            adType = AdType.FULL
        ).setListener(listener).build().load(activity)
    }

    /**
     * MainActivity在前台时发送刷新事件
     */
    private fun postMainActivityEvent() {
        if (ActivityUtils.getTopActivity() is MainActivity) {
            EventBus.getDefault().post(RefreshEvent2())
        }
    }

    /**
     * 当前栈中是否存在同名activity
     */
    private fun isActivityInStack(activity: Activity) = ActivityUtils.getActivityList().any {
        it.localClassName == activity.localClassName
    }

    private fun isMainActivity(activity: Activity) =
        activity.javaClass.name == MainActivity::class.java.name

    private fun isAdAllowed(activity: Activity) =
        activity is BaseActivity && activity.isAdEnabled()
}
