package com.dalritro.pipi.wallpaper.vip.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.vip.FreeVipHelper
import unnamed.AdListener
import unnamed.AdSlot2
import unnamed.AdStatistics
import unnamed.AnalyticsEventTracker
import unnamed.DialogCallback
import unnamed.StringDecoder

// 多次激励广告；分次数展示弹窗；
class Detain4GetFreeChanceDialog(
    var activity: Activity,
    var eventHelper: EventHelper?,
    var callback: DialogCallback? // 确认与取消回调
) : BaseCenterPopupView(activity) {
    val maxPercent by lazy {
        FreeVipHelper.getAdUnlockCount()
    }
    private val percent: Int
        get() {
            return if (maxPercent > 0 && curPercent <= maxPercent) {
                (curPercent.toFloat() / maxPercent.toFloat() * 100).toInt()
            } else {
                100
            }
        }
    private val buttonStr: String
        get() {
            return when (curPercent) {
                0 -> StringDecoder.decode("")
                maxPercent -> StringDecoder.decode("")
                else -> StringDecoder.decode("")
            }
        }
    private val stateStr: String
        get() {
            return when (curPercent) {
                0 -> StringDecoder.decode("")
                maxPercent -> StringDecoder.decode("")
                else -> StringDecoder.decode("")
            }
        }
    private val objectId: String
        get() {
            return when (eventHelper?.actionType) {
                0 -> StringDecoder.decode("")
                1 -> StringDecoder.decode("")
                2 -> StringDecoder.decode("")
                5 -> StringDecoder.decode("")
                else -> ""
            }
        }
    var dialogState = 0  // 0：观看视频，1：已解锁
    var curPercent = 0 // 当前进度

    private fun updateViews() {
        when (curPercent) {
            0 -> {
                findViewById<TextView>(R.id.tvTips).setText(StringDecoder.decode(""))
                findViewById<TextView>(R.id.tvTips2).setText(StringDecoder.decode(""))
                findViewById<TextView>(R.id.tvUnlock).setText(StringDecoder.decode("") + maxPercent + ")")
                findViewById<ImageView>(R.id.ivUnlock).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivIcon).setImageResource(R.mipmap.img_detain_4_get_free_chance_1)
            }

            maxPercent -> {
                findViewById<TextView>(R.id.tvTips).setText(StringDecoder.decode(""))
                findViewById<TextView>(R.id.tvTips2).setText(StringDecoder.decode(""))
                findViewById<TextView>(R.id.tvUnlock).setText(StringDecoder.decode(""))
                findViewById<ImageView>(R.id.ivUnlock).visibility = View.GONE
                findViewById<ImageView>(R.id.ivIcon).setImageResource(R.mipmap.img_detain_4_get_free_chance_3)
                dialogState = 1
            }

            else -> {
                findViewById<TextView>(R.id.tvTips).setText(StringDecoder.decode(""))
                findViewById<TextView>(R.id.tvTips2).setText(StringDecoder.decode(""))
                findViewById<TextView>(R.id.tvUnlock).setText(StringDecoder.decode("") + curPercent + "/" + maxPercent + ")")
                findViewById<ImageView>(R.id.ivUnlock).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivIcon).setImageResource(R.mipmap.img_detain_4_get_free_chance_2)
            }
        }
        findViewById<TextView>(R.id.tvPercent).setText("${percent}%")
        findViewById<ProgressBar>(R.id.progressBar).progress = percent

        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                label = objectId,
                screen = stateStr,
                count = maxPercent,
                type = "${percent}%",
                extra1 = eventHelper?.beanType ?: ""
            )
        )
    }

    /**
     * 记录进度
     */
    private fun recordProgress(p: Int) {
        eventHelper?.bean?.let {
            FreeVipHelper.updateRecord(it.execId, p)
        }
    }

    private fun showRewardAd() {
        AdStatistics.track()
        val rewardAdSlot = AdSlot2.AdSlotBuilder(AdTag.AD_44030)
            .setAutoShowOnLoad()
            .setListener(
                object : AdListener() {
                    override fun onAdReward(adSlot: AdSlot2) {
                        // 广告领取的奖励次数
                        curPercent += 1
                        recordProgress(curPercent)
                        updateViews()
                    }

                    override fun onAdFailed(adSlot: AdSlot2) {
                        super.onAdFailed(adSlot)
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }

                    override fun onAdClosed(adSlot: AdSlot2) {
                        super.onAdClosed(adSlot)
                        AdStatistics.reportAdEnd()
                    }

                    override fun onAdError(adSlot: AdSlot2) {
                        super.onAdError(adSlot)
                        AdStatistics.reportAdEnd()
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                }
            ).build()
        rewardAdSlot.load(activity)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_detain_for_get_free_chance
    }

    override fun onCreate() {
        super.onCreate()
        eventHelper?.bean?.let {
            curPercent = FreeVipHelper.getRecordByType(it.execId, 1)?.playVideoCount ?: 0
            updateViews()
        }
        findViewById<LinearLayout>(R.id.llUnlock).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    action = buttonStr,
                    label = StringDecoder.decode(""),
                    screen = objectId,
                    source = stateStr,
                    count = maxPercent,
                    extra1 = "${percent}%",
                    extra2 = eventHelper?.beanType ?: ""
                )
            )
            when (dialogState) {
                0 -> {// 视频
                    showRewardAd()
                }

                1 -> {
                    callback?.onConfirm()
                    dismiss()
                }
            }
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    label = StringDecoder.decode(""),
                    screen = objectId,
                    source = stateStr,
                    count = maxPercent,
                    extra1 = "${percent}%",
                    extra2 = eventHelper?.beanType ?: ""
                )
            )
            if (dialogState != 1) {
                callback?.onCancel()
            }
            dismiss()
        }
    }
}
