package com.dalritro.pipi.wallpaper.main.give

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.main.give.bean.GiftUserInfo
import com.dalritro.pipi.wallpaper.main.give.bean.NewUserGiftBean
import com.dalritro.pipi.wallpaper.main.give.bean.UserInfo
import com.dalritro.pipi.wallpaper.main.give.dialog.NewUserDoubleRewardDialog
import com.dalritro.pipi.wallpaper.main.give.dialog.NewUserGiftDialog
import com.dalritro.pipi.wallpaper.main.give.dialog.NewUserRewardDialog
import com.dalritro.pipi.wallpaper.main.give.dialog.RewardType
import com.dalritro.pipi.wallpaper.main.give.dialog.TriggerSource

import java.util.ArrayList

import org.json.JSONObject

import unnamed.AdListener
import unnamed.AdShowHelper
import unnamed.AdSlot2
import unnamed.AdSlotState
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.CustomToast
import com.lxj.xpopup.XPopup
import unnamed.FadeAnimUtils
import unnamed.NetworkClient
import unnamed.NetworkClient2
import unnamed.StringDecoder

@SuppressLint("StaticFieldLeak")
object NewUserGiftManage : RecyclerView.OnScrollListener() {

    private var giftUserInfo: GiftUserInfo? = null
    private var lastFetchTime: Long = 0L
    private val spKey = StringDecoder.decode("")
    private var giftBean: NewUserGiftBean? = null
    private var floatView: View? = null
    private val handler = Handler(Looper.myLooper()!!)

    /**
     * 在FloatView的消息队列中隐藏FloatView
     */
    fun hideFloatViewLater() {
        floatView?.post { hideFloatView() }
    }

    /**
     * 隐藏FloatView
     */
    private fun hideFloatView() {
        floatView?.visibility = View.GONE
        floatView = null
    }

    /**
     * 标记NewUserGift已经显示
     */
    fun markNewUserGiftShown() {
        SPUtils.getInstance().put(spKey, true)
    }

    /**
     * NewUserGift是否显示过
     */
    fun isNewUserGiftShown(): Boolean = SPUtils.getInstance().getBoolean(spKey, false)

    /**
     * 处理新用户入口逻辑，展示入口或者弹窗
     */
    fun handleNewUserEntry(view: View) {
        //非会员用户、广告可用且新用户礼包开关未关闭时展示悬浮框
        if (!AppStateManager.isVipMember() && AdManager.canShowAd() && AdManager.getAdConfig()?.showNewUserGift != 0) {
            floatView = view
            updateFloatView()
            if (isNewUserGiftShown()) {
                onScrollPaused()
            } else {
                showGiftDialog(ActivityUtils.getTopActivity(), TriggerSource.NewUserHome)
            }
        }
    }

    /**
     * 进度悬浮框
     */
    private fun updateFloatView() {
        floatView?.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.freeRewardsClose)?.setOnClickListener {
            onFloatCloseClick(it)
        }
        floatView?.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.freeRewardsText)?.text = StringDecoder.decode("")
        floatView?.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.videoImageView)?.setBackgroundResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_give_free_chance_vip_steer)
        floatView?.setOnClickListener {
            onFloatViewClick(it)
        }
    }

    private fun onFloatViewClick(view: View) {
        AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
        showGiftDialog(ActivityUtils.getTopActivity(), TriggerSource.FloatView)
    }

    private fun onFloatCloseClick(view: View) {
        hideFloatViewLater()
    }

    /**
     * 展示新用户礼品弹窗
     */
    fun showGiftDialog(context: Activity, source: TriggerSource, block: () -> Unit = {}) {
        XPopup.Builder(context).setCancelable(false).asCustom(NewUserGiftDialog(context, source) {
            block.invoke()
        }).show()
    }

    fun showDoubleRewardDialog(context: Activity) {
        XPopup.Builder(context).setCancelable(false).asCustom(NewUserDoubleRewardDialog(context)).show()
    }

    fun showRewardDialog(context: Activity, newUserGiftData: RewardType) {
        XPopup.Builder(context).setCancelable(false).asCustom(NewUserRewardDialog(context, newUserGiftData)).show()
    }

    fun onScrollPaused() {
    }

    /**
     * 滚动时渐隐悬浮窗按钮
     */
    fun fadeOutOnScroll() {
        if (!isNewUserGiftShown()) return
        floatView?.post {
            fadeOutFloatView()
        }
    }

    /**
     * 渐隐动画
     */
    private fun fadeOutFloatView() {
        FadeAnimUtils.fadeOut(floatView!!, 200);
    }

    override fun onScrollStateChanged(rv: RecyclerView, state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            handler.postDelayed({
                onScrollSettled()
            }, 1500)
        } else {
            fadeOutOnScroll()
            handler.removeCallbacksAndMessages(null)
        }
    }

    private fun onScrollSettled() {
        onScrollPaused()
    }

    fun attachScrollListener(recyclerView: RecyclerView) {
        if (floatView == null) return
        recyclerView.addOnScrollListener(this)
    }

    /**
     * 判断是否显示新用户
     */
    fun shouldShowGiftEntry(): Boolean {
        return !AppStateManager.isVipMember() && AdManager.canShowAd() && AdManager.getAdConfig()?.showNewUserGift != 0 && WallPaperModuleHelper.getSetCount(
            WallpaperEnumType.AllWallpaper
        ) == 1
    }

    /**
     * 可以显示FloatView
     */
    fun canShowFloatView(): Boolean {
        return !AppStateManager.isVipMember() && AdManager.canShowAd() && AdManager.getAdConfig()?.showNewUserGift != 0 && !isNewUserGiftShown()
    }

    /**
     * 获取活动参与人数
     */
    fun getActivityUserCount(): Int {
        if (giftUserInfo == null) return 5600
        return giftUserInfo!!.activityUserCount
    }

    /**
     * 获取活动用户列表
     */
    fun getActivityUserList(): ArrayList<UserInfo> {
        if (giftUserInfo == null) return ArrayList()
        return giftUserInfo!!.activityUserList
    }

    fun refreshGiftUserInfo() {
        if (giftUserInfo != null && System.currentTimeMillis() - lastFetchTime <= 10 * 1000) {
            return
        }
        NetworkClient2().get(object : NetworkClient.JsonCallback {
            override fun onSuccess(response: JSONObject?) {
                lastFetchTime = System.currentTimeMillis()
                giftUserInfo = if (response == null) null else GsonUtils.fromJson(
                    response.optString(StringDecoder.decode("")),
                    GiftUserInfo::class.java
                )
            }

            override fun onFailure(msg: JSONObject?) {
            }
        })
    }

    /**
     * 获取广告活动任务
     */
    private fun getNewUserGift() {
        val json = JSONObject()
        json.put(StringDecoder.decode(""), StringDecoder.decode(""))
        json.put(StringDecoder.decode(""), 0)
        NetworkClient2().post(json, object : NetworkClient.JsonCallback {
            override fun onSuccess(response: JSONObject?) {
                giftBean = if (response == null) null else GsonUtils.fromJson(response.optString(StringDecoder.decode("")), NewUserGiftBean::class.java)
                AppStateManager.hideProgressBar()
            }

            override fun onFailure(msg: JSONObject?) {
            }
        })
    }

    /**
     * 获得剩余次数
     */
    fun getRemainingNum(): Int {
        return giftBean?.let {
            it.needNum - it.completeNum
        } ?: -1
    }

    /**
     * 任务是否完成
     */
    private fun isTaskCompleted(): Boolean {
        return giftBean != null && giftBean!!.taskStatus == 2
    }

    fun showMotivationalAd(
        activity: Activity,
        adTag: String,
        trace: String,
        pb: View? = null,
        refreshTask: Boolean = false,
        callback: (Boolean) -> Unit
    ) {
        pb?.visibility = View.VISIBLE
        AdSlot2.AdSlotBuilder(adTag, trace, AdType.MOTIVATIONAL).setAutoShowOnLoad().setAdContainer(AdSlotState())
            .setListener(object : AdListener() {

                private var isCompleted = false

                override fun onAdRewardEarned(cl: AdSlot2) {
                    isCompleted = true
                }

                override fun rewarded(cl: AdSlot2) {
                    AnalyticsEventTracker.trackEvent(
                        StringDecoder.decode(""),
                        AnalyticsEventTracker.buildJson(
                            StringDecoder.decode(""),
                            trace,
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )
                    if (isCompleted) {
                        callback.invoke(isTaskCompleted())
                    }
                }

                override fun onAdClicked(cl: AdSlot2) {
                }

                override fun onAdFailed(cl: AdSlot2) {
                    pb?.visibility = View.GONE
                    ToastUtils.showLong(StringDecoder.decode(""))
                }

                override fun onAdLoaded(cl: AdSlot2) {

                    if (AdManager.isSpecialChannel()) {
                        val context = ActivityUtils.getTopActivity()
                        val cl1 = AdSlot2.AdSlotBuilder(AdTag.AD_22020)
                            .setSkipFrequencyCheck().setAutoShowOnLoad().build()
                        cl1.load(context)
                        AdShowHelper.showAd(context, AdTag.AD_11006)
                        val cl2 = AdSlot2.AdSlotBuilder(AdTag.AD_20004)
                            .setSkipFrequencyCheck().setAutoShowOnLoad().build()
                        cl2.load(context)
                    }

                    AnalyticsEventTracker.trackEvent(
                        StringDecoder.decode(""),
                        AnalyticsEventTracker.buildJson(
                            StringDecoder.decode(""),
                            trace,
                            null,
                            StringDecoder.decode("")
                        )
                    )

                    pb?.visibility = View.GONE

                    isCompleted = false

                    CustomToast(
                        activity,
                        R.layout.toast_customize_ui_layout
                    ).show()

                    if (refreshTask) {
                        getNewUserGift()
                    }
                }
            }).build().load(activity)
    }
}
