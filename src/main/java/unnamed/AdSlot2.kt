package unnamed

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdStateEnum
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag

/**
 * 广告info
 */
class AdSlot2 private constructor(private var adId: String, private var des: String, private var adType: AdType) {
    var extra: Any? = null
        private set
    private var adContainer: AdSlotState? = null
    private var listener: AdListener? = null
    private var autoShowOnLoad: Boolean = false
    private var adLoader: AdLoadController? = null
    var state: AdStateEnum = AdStateEnum.INITIAL
        private set
    private val tag = StringDecoder.decode("")
    private var skipFrequencyCheck = false //跳过频率校验

    /**
     * 加载广告
     */
    fun load(activity: Activity) {
        if (canShow()) {
            adContainer?.container?.visibility = ViewGroup.GONE
            adLoader =
                AdLoadController(
                    activity,
                    AdInfo2(adId),
                    adContainer,
                    object : AdLoadCallback2() {
                        override fun onAdClosed() {
                            state = AdStateEnum.CLOSE
                            Tag.logDefaultTag(
                                des + StringDecoder.decode("") + adId + StringDecoder.decode(
                                    ""
                                ), tag
                            )
                            AdReporter2.recordAdEnded(adId)
                            adContainer?.container?.visibility = ViewGroup.GONE
                            listener?.onAdClosed(this@AdSlot2)
                        }

                        override fun onAdLoaded() {
                            state = AdStateEnum.LOADED
                            Tag.logDefaultTag(
                                des + StringDecoder.decode("") + adId + StringDecoder.decode(
                                    ""
                                ), tag
                            )
                            adContainer?.container?.visibility = ViewGroup.VISIBLE
                            listener?.onAdLoaded(this@AdSlot2)

                            if (autoShowOnLoad) show(activity)

                        }

                        override fun onAdFailed(msg: String) {
                            state = AdStateEnum.LOAD_FAILED
                            Tag.logDefaultTag(
                                des + StringDecoder.decode("") + adId + StringDecoder.decode(
                                    ""
                                ), tag
                            )
                            listener?.onAdLoadFailed(this@AdSlot2)
                        }

                        override fun onAdShowed() {
                            state = AdStateEnum.SHOWED
                            Tag.logDefaultTag(
                                des + StringDecoder.decode("") + adId + StringDecoder.decode(
                                    ""
                                ), tag
                            )
                            if (adType == AdType.FULL || adType == AdType.INSERT || adType == AdType.MOTIVATIONAL)
                                AdReporter2.recordAdShown(adId,this@AdSlot2)
                            listener?.onAdShowed(this@AdSlot2)
                        }

                        override fun onAdFinished() {
                            state = AdStateEnum.FINISH
                            Tag.logDefaultTag(
                                des + StringDecoder.decode("") + adId + StringDecoder.decode(
                                    ""
                                ), tag
                            )
                            if (adType == AdType.FULL) AdReporter2.recordAdEnded(adId)
                            listener?.onAdFinished(this@AdSlot2)
                        }

                        override fun onAdShowError(error: AdError2?) {
                            state = AdStateEnum.SHOW_FAILED
                            Tag.logDefaultTag(
                                des + StringDecoder.decode("") + adId + StringDecoder.decode(
                                    ""
                                ), tag
                            )
                            adContainer?.container?.visibility = ViewGroup.GONE
                            listener?.onAdShowFailed(this@AdSlot2)
                        }

                        override fun onAdShowFailed() {
                            state = AdStateEnum.SHOW_FAILED
                            Tag.logDefaultTag(
                                des + StringDecoder.decode("") + adId + StringDecoder.decode(
                                    ""
                                ), tag
                            )
                            adContainer?.container?.visibility = ViewGroup.GONE
                            listener?.onAdShowFailed(this@AdSlot2)
                        }

                    }
                )
            if (!TextUtils.isEmpty(adLoader?.positionId2)) adLoader?.logAndReset()
        } else {
            listener?.onAdLoadFailed(this)
        }
    }

    /**
     * 清空容器广告
     */
    fun clearAdContainer() {
        adContainer?.container?.removeAllViews()
    }

    /**
     * 显示广告
     *
     * 有些广告支持传入一个广告容器
     *
     * @param activity 激活的activity
     */
    fun show(activity: Activity, slotState: AdSlotState? = null) {
        adLoader?.showWithCallback(activity, slotState)
    }

    /**
     * 判断是否可以准备加载广告
     */
    private fun canShow(): Boolean {
        if (!AdManager.canShowAd()) return false
        if (AppStateManager.isVipMember()) return false
        if (skipFrequencyCheck) return true
        if (adType == AdType.FULL || adType == AdType.INSERT) {
            //全屏,插屏显示情况
            if (AdReporter2.isShowLimited()) {
                Tag.logDefaultTag(
                    des + StringDecoder.decode("") + adId + StringDecoder.decode(
                        ""
                    ),
                    tag
                )
                return false
            }
            if (AdRuleChecker.isShowBlocked()) {
                Tag.logDefaultTag(
                    des + StringDecoder.decode("") + adId + StringDecoder.decode(
                        ""
                    ),
                    tag
                )
                return false
            }
        }

        return true
    }

    class AdSlotBuilder(
        private var adId: String,
        private var des: String,
        private var adType: AdType,
    ) {

        private var extra: Any? = null
        private var listener: AdListener? = null
        private var skipFrequencyCheck = false
        private var autoShowOnLoad: Boolean = false
        private var adContainer: AdSlotState? = null

        constructor(
            adTag: AdTag
        ) : this(adTag.adCode, adTag.adDes, adTag.adType)


        fun build(): AdSlot2 {
            val adInfo = AdSlot2(adId, des, adType)
            adInfo.extra = extra
            adInfo.adContainer = adContainer
            adInfo.listener = listener
            adInfo.autoShowOnLoad = autoShowOnLoad
            adInfo.skipFrequencyCheck = skipFrequencyCheck
            return adInfo
        }

        fun setExtra(extra: Any?): AdSlotBuilder {
            this.extra = extra
            return this
        }

        fun setAdContainer(adContainer: AdSlotState): AdSlotBuilder {
            this.adContainer = adContainer
            return this
        }

        fun setAutoShowOnLoad(): AdSlotBuilder{
            this.autoShowOnLoad = true
            return this
        }

        fun setSkipFrequencyCheck(): AdSlotBuilder {
            this.skipFrequencyCheck = true
            return this
        }

        fun setListener(listener: AdListener):AdSlotBuilder{
            this.listener = listener
            return this
        }

    }
}
