/*
 * Shows one pet handed in through a static companion field, downloads its assets and lets the user
 * put it on screen. start stores the pet in currentPet before launching, so onLoadData, the click
 * handler, onStart and every callback read that same shared object. A tap on the open button
 * passes two flags, logs an event, then either goes through a support dialog and reward ad or
 * straight to postUnlockUpdate. postUnlockUpdate saves an unlocked flag keyed by pet id and calls
 * trackPetOpen, which reports and shows the pet, then disables the button and loads a follow-up
 * ad.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import kotlinx.android.synthetic.main.activity_pet_detail.*
import unnamed.AdListener
import unnamed.AdSlot2
import unnamed.AdSlotState
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.BitmapLoader
import unnamed.IntentExtras
import unnamed.OpenRecord
import unnamed.OpenReporter
import unnamed.OpenSource
import unnamed.PageSource
import unnamed.PayCallback
import unnamed.PermissionCallback
import unnamed.PetLoader
import unnamed.PetManager
import unnamed.PetPresenter
import unnamed.ResultCallback
import unnamed.StringDecoder

class PetDetailAct : BaseActivity() {
    companion object {
        /**
         * Shared across instances and set only by start; if the screen is launched some other way
         * it stays null, and onLoadData then skips the download and leaves both flags false, so
         * the button does nothing.
         */
        var currentPet: PetBean? = null

        fun start(
            context: Context,
            petBean: PetBean,
            fromPage: PageTag = PageTag.UNKNOWN
        ) {
            // Must be assigned before startActivity because the new instance reads it in
            // onLoadData and onStart; a second start overwrites it for any instance still open.
            currentPet = petBean
            val intent = Intent(context, PetDetailAct::class.java)
            // The page tag travels in the intent extras and comes back through
            // IntentExtras.extrasOf(this).info as the source field of the analytics events.
            IntentExtras.putPageTag(intent, fromPage)
            context.startActivity(intent)
        }
    }

    /**
     * Set to true only when PetLoader reports success; after a failed download it stays false and
     * taps are ignored.
     */
    private var petLoaded = false
    /**
     * Tracks the same state as the button background: false when the pet is already showing or has
     * just been opened.
     */
    private var openEnabled = false

    override fun onPrepareUi() {
        super.onPrepareUi()
    }

    override fun initListeners() {
        super.initListeners()
        tvOpenPet.setOnClickListener {
            // Both checks return before any event is logged, so ignored taps leave no analytics
            // trace.
            if (!openEnabled) return@setOnClickListener
            if (!petLoaded) return@setOnClickListener
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("XVREQQ=="),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("yJ+Q1bGQBhkA"),
                    category = StringDecoder.decode("yJ+Q1bGQ35iW1Lao2JGH"),
                    action = StringDecoder.decode("yI2w16iW0pmQ1byE"),
                    label = StringDecoder.decode("yrOJ17+C"),
                    screen = currentPet?.wallpaperName ?: "",
                    source = IntentExtras.extrasOf(this@PetDetailAct).info
                )
            )
            // The ad route needs all three conditions; for example a VIP member, or a pet whose
            // unlock flag is already saved, goes straight to postUnlockUpdate with no ad.
            if (AdManager.canShowAd() && !AppStateManager.isVipMember() && !isPetUnlocked()) {
                showRewardAd()
            } else {
                postUnlockUpdate()
            }
        }
        imgClose.setOnClickListener { finish() }
    }

    override fun onLoadData() {
        super.onLoadData()
        currentPet?.apply {
            // The progress bar is hidden in both the success and the failure callback, so a
            // finished download of either kind clears it.
            AppStateManager.showProgressBar(StringDecoder.decode("xYS01IKp0r2Q2oiQ1Yif"))
            PetLoader(this, object : PayCallback<PetBean, PetBean> {
                override fun onSuccess(data: PetBean) {
                    AppStateManager.hideProgressBar()
                    petLoaded = true
                    // Posting to petView defers the update to the view's message queue; visibility
                    // is set before the bean is bound.
                    petView.post { petView.visibility = View.VISIBLE; petView.setBean(data) }
                }

                override fun onFailure(data: PetBean) {
                    AppStateManager.hideProgressBar()
                    ToastUtils.showShort(StringDecoder.decode("yJ+Q1bGQ34K01I+91LqS0ISK0pSD3ZmU"))
                }
            }).download()
            // The button state depends only on whether PetManager already shows this pet, not on
            // the download result; petLoaded guards that separately.
            if (PetManager.isPetShowing(this)) {
                disableOpenButton()
            } else {
                enableOpenButton()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen returns to the foreground, so this view event and the
        // entry report below are sent again on every return.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("XVREQQ=="),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode("yJ+Q1bGQBhkA"),
                category = StringDecoder.decode("yJ+Q1bGQ35iW1Lao2JGH"),
                action = StringDecoder.decode("y6qt172w"),
                label = currentPet?.wallpaperName ?: "",
                screen = IntentExtras.extrasOf(this@PetDetailAct).info
            )
        )
        // With no pet, the id field becomes an empty string; the enter source here differs from
        // the open and open-success sources used in trackPetOpen.
        OpenReporter.report(
            OpenRecord(
                (currentPet?.id ?: "").toString(),
                PageSource.getSource(),
                OpenSource.getEnterSource()
            ).apply {
                firstDayFlag = AppStateManager.getFirstDayFlag().toString()
                sex = AppStateManager.getSex().toString()
            })
    }

    // Reports the open attempt, then shows the pet; once shown, reports success and loads the follow-up ad
    private fun trackPetOpen() {
        OpenReporter.report(OpenRecord((currentPet?.id ?: "").toString(), PageSource.getSource(), OpenSource.getOpenSource()).apply {
            firstDayFlag = AppStateManager.getFirstDayFlag().toString()
            sex = AppStateManager.getSex().toString()
        })
        currentPet?.let { pet ->
            PetManager.showPet(this, pet, object : ResultCallback<Int> {
                override fun call(result: Int) {
                    AnalyticsEventTracker.trackEvent(
                        StringDecoder.decode("XVREQQ=="),
                        AnalyticsEventTracker.buildJson(
                            event_name = StringDecoder.decode("yJ+Q1bGQBhkA"),
                            category = StringDecoder.decode("yJ+Q1bGQ35iW1Lao2JGH"),
                            action = StringDecoder.decode("yI2w16iW0b+g17+y"),
                            label = StringDecoder.decode("xbaa17KR35CW17q8"),
                            screen = currentPet?.wallpaperName ?: "",
                            source = IntentExtras.extrasOf(this@PetDetailAct).info
                        )
                    )
                    OpenReporter.report(OpenRecord((currentPet?.id ?: "").toString(), PageSource.getSource(), OpenSource.getOpenSuccessSource()).apply {
                        firstDayFlag = AppStateManager.getFirstDayFlag().toString()
                        sex = AppStateManager.getSex().toString()
                    })
                    // Disabling here makes a later tap return at the openEnabled check instead of
                    // showing the pet a second time.
                    disableOpenButton()
                    PetPresenter.onPetOpened(pet)
                    showUnlockAd()
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared pet so a later screen does not reuse it, except across a configuration
        // change, where the recreated instance still needs it.
        if (!isChangingConfigurations) currentPet = null
    }

    private fun disableOpenButton() {
        openEnabled = false
        tvOpenPet.setBackgroundResource(R.mipmap.button_open_pet_disable)
    }

    private fun enableOpenButton() {
        openEnabled = true
        tvOpenPet.setBackgroundResource(R.mipmap.img_open_pet)
    }

    private fun isPetUnlocked(): Boolean {
        // Reads the same key that postUnlockUpdate writes, the fixed prefix plus the pet id, so
        // after one reward later taps skip the ad; a key never written reads as false.
        return BitmapLoader
            .prefs
            .getBoolean(StringDecoder.decode("fVREZVlNVF9xVhg=") + currentPet?.id, false)
    }

    private fun showRewardAd() {
        // The ad is requested only after the dialog reports onGranted; if that callback never
        // comes, nothing is loaded and the pet stays locked.
        WallPaperModuleHelper.showSupportAuthorDialog(this, EventHelper().apply {
            bean = currentPet
            actionType = 10
            fromPage = StringDecoder.decode("yJ+Q1bGQ35iW1Lao2JGH")
        }, object : PermissionCallback {
            override fun onGranted() {
                AppStateManager.showProgressBar(StringDecoder.decode("yLuQ2oWE04+d"), 1)
                // setAutoShowOnLoad shows the ad as soon as it is loaded, without a separate show
                // call.
                AdSlot2.AdSlotBuilder(AdTag.AD_44020)
                    .setAutoShowOnLoad()
                    .setAdContainer(AdSlotState())
                    .setListener(object : AdListener() {
                        // Only onAdRewarded calls postUnlockUpdate, so one ad shows the pet at
                        // most once; a failed ad never unlocks it.
                        override fun onAdShown(slot: AdSlot2) {
                            AnalyticsEventTracker.trackEvent(
                                StringDecoder.decode("WlBcXkhYR1JC"),
                                AnalyticsEventTracker.buildJson(
                                    event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                                    category = StringDecoder.decode("y46w17KI35C225e8"),
                                    action = StringDecoder.decode("yLSD26+U"),
                                    label = StringDecoder.decode("yrOJ17+C"),
                                    screen = StringDecoder.decode("yJ+Q1bGQ")
                                )
                            )
                        }

                        override fun onAdClosed(slot: AdSlot2) {
                        }

                        override fun onAdFailed(slot: AdSlot2) {
                            AppStateManager.hideProgressBar()
                        }

                        override fun onAdRewarded(slot: AdSlot2) {
                            AppStateManager.hideProgressBar()
                            postUnlockUpdate()
                        }

                        // Only this click event and the shown event are logged for the reward ad;
                        // the rewarded and failed callbacks log nothing.
                        override fun onAdClicked(slot: AdSlot2) {
                            AnalyticsEventTracker.trackEvent(
                                StringDecoder.decode("WlBcXkhYR1JC"),
                                AnalyticsEventTracker.buildJson(
                                    event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                                    category = StringDecoder.decode("y46w17KI35C225e8"),
                                    action = StringDecoder.decode("y6qt172w"),
                                    label = StringDecoder.decode("yJ+Q1bGQ")
                                )
                            )
                        }
                    })
                    .build()
                    .load(this@PetDetailAct)
            }
        })
    }

    /**
     * Loaded after the pet is already shown; all four callbacks are empty, so this ad's outcome
     * has no effect on the pet, the button or the saved flag.
     */
    private fun showUnlockAd() {
        AdSlot2.AdSlotBuilder(AdTag.AD_22012)
            .setAutoShowOnLoad()
            .setAdContainer(AdSlotState())
            .setListener(object : AdListener() {
                override fun onAdShown(slot: AdSlot2) {}

                override fun onAdClosed(slot: AdSlot2) {}

                override fun onAdFailed(slot: AdSlot2) {}

                override fun onAdRewarded(slot: AdSlot2) {}
            })
            .build()
            .load(this)
    }

    private fun postUnlockUpdate() {
        // Runs the preference write and trackPetOpen on the main thread, whether called from the
        // click handler or from the reward callback.
        runOnUiThread {
            // The flag is written before showPet is called, so even if showing the pet never calls
            // back, isPetUnlocked will report true and the next tap skips the ad.
            BitmapLoader
                .prefs
                .put(StringDecoder.decode("fVREZVlNVF9xVhg=") + currentPet?.id, true)
            trackPetOpen()
        }
    }

    /**
     * This layout supplies tvOpenPet, imgClose and petView, which the synthetic import exposes as
     * properties used throughout the class.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_pet_detail
    }
}
