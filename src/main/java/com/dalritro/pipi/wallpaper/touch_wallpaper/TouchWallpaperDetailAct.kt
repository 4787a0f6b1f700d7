/*
 * Hosts the detail screen for a touch wallpaper: it reads the wallpaper from the launching intent,
 * fetches its details, then builds an OpenGL preview that reacts to touches. The renderer's unlock
 * state drives the set button: while ads can show and the renderer is locked, a tap starts a pay
 * check, and otherwise it applies the wallpaper. A pay success, a support-author ad being closed,
 * or a VIP user event each unlock the renderer and re-send the page-shown event. The touch
 * listener, the first-run guide and its delayed hide all share the guideVisible flag. The activity
 * registers with EventBus in initData and unregisters in onDestroy.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdListener
import unnamed.AdSlot2
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.DetailFetcher
import unnamed.IntentExtras
import unnamed.PayCallback
import unnamed.PermissionCallback
import unnamed.StringDecoder
import unnamed.UserInfoEvent
import unnamed.WallpaperController

class TouchWallpaperDetailAct : BaseActivity() {

    /**
     * Read from the intent extra in initData; it stays null if the extra is missing or is not a
     * TouchWallpaperBean, and then loadData does nothing and no preview is built.
     */
    var wallpaperBean: TouchWallpaperBean? = null
    private var glView: GLSurfaceView? = null
    private var renderer: TouchWallpaperRenderer? = null
    /**
     * Counts onStart calls so the page-shown event is sent only on a return to the screen; the
     * first display is tracked by setupPage once the detail fetch succeeds.
     */
    private var startCount = 0
    /**
     * Copied from the intent in initData; initViews reads it to show or hide the check-more entry.
     */
    private var showCheckMore: Boolean = false
    /**
     * True only while the first-run guide is on screen; the touch listener and the delayed hide
     * both clear it.
     */
    private var guideVisible: Boolean = false

    companion object {
        @JvmField
        val EXTRA_BEAN: String = StringDecoder.decode("eX5lcXBmYHZ8fmVsYXVgZ3tydn4=")
        /**
         * Request code that onActivityResult checks before it reports a successful set.
         */
        const val REQUEST_CODE_UNLOCK = 300
        @JvmField
        val GUIDE_SHOWN_KEY: String = StringDecoder.decode("ZGJvYXB2YGh3Z3xpdG90d2toY39ndmVuZ3N0dWd2YHdn")
        @JvmField
        val EXTRA_SHOW_CHECK_MORE: String = StringDecoder.decode("ZGJvYXB2YGh9fWdo")

        /**
         * The bean and the show-check-more flag go into the intent under the keys above, and the
         * page tag is written through IntentExtras, so a caller that omits it records
         * PageTag.UNKNOWN.
         */
        fun start(
            context: Context,
            bean: TouchWallpaperBean,
            showCheckMore: Boolean = false,
            fromPageTags: PageTag = PageTag.UNKNOWN
        ) {
            val intent = Intent(context, TouchWallpaperDetailAct::class.java)
            IntentExtras.putPageTag(intent, fromPageTags)
            intent.putExtra(EXTRA_BEAN, bean)
            intent.putExtra(EXTRA_SHOW_CHECK_MORE, showCheckMore)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_touch_wallpaper_detail
    }

    override fun initData() {
        super.initData()
        // Registers here so that onMessageEvent can receive UserInfoEvent; onDestroy holds the
        // matching unregister.
        EventBus.getDefault().register(this)

        // A safe cast, so a wrongly typed extra yields null rather than a crash.
        wallpaperBean = intent.getSerializableExtra(EXTRA_BEAN) as? TouchWallpaperBean
        showCheckMore = intent.getBooleanExtra(EXTRA_SHOW_CHECK_MORE, false)
    }

    override fun initViews() {
        // Show or hide the check-more entry based on the flag
        findViewById<TextView>(R.id.tvCheckMore).visibility =
            if (showCheckMore) View.VISIBLE else View.GONE
    }

    override fun bindListeners() {
        super.bindListeners()
        // Back button
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }

        // Check more - go to TouchWallpaperListAct
        findViewById<TextView>(R.id.tvCheckMore).setOnClickListener { v: View? ->
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                    category = StringDecoder.decode("xZaW1Lym0pSx1Y+V2Z+U3rqy3pGH"),
                    action = StringDecoder.decode("y6qE15yj0pSx1Y+V"),
                    label = StringDecoder.decode("yrOJ17+C"),
                    screen = currentSource(),
                    source = wallpaperBean?.id ?: "",
                    type = IntentExtras.extrasOf(this).info,
                    extra1 = StringDecoder.decode(if (wallpaperBean?.execVipFeatures == 1) "W1hA" else "yIiP16mz")
                )
            )

            // The list screen is opened with this page as its source, and this activity then
            // finishes, so back does not return to it.
            TouchWallpaperListAct.start(
                this@TouchWallpaperDetailAct,
                PageTag.TOUCH_WALLPAPER_DETAIL
            )
            finish()
        }
    }


    override fun loadData() {
        super.loadData()
        // Without a bean there is nothing to fetch, and the screen stays without a preview or a
        // set-button listener.
        wallpaperBean?.let { bean ->
            DetailFetcher(bean, object : PayCallback<TouchWallpaperBean, TouchWallpaperBean> {

                // setupPage receives the fetched bean, while the wallpaperBean field keeps the
                // bean from the intent, so the paid and ad flows still read the intent's copy.
                override fun onSuccess(bean: TouchWallpaperBean) {
                    Tag.log(StringDecoder.decode("xYS01IKp0r2Q2oiQ1J6+3rGn"))
                    setupPage(bean)
                }

                // A failed fetch only shows a toast; renderer stays null, so onPause and onResume
                // leave the GL view alone.
                override fun onFailure(materialBean: TouchWallpaperBean) {
                    ToastUtils.showShort(StringDecoder.decode("xYS01IKp0r2Q2oiQ1JSD0I2S"))
                }
            }).request()
        }
    }

    // ==================== Page Setup ====================
    private fun setupPage(bean: TouchWallpaperBean) {

        // Setup GLSurfaceView preview
        setupPreview(bean)

        // Set Wallpaper button
        findViewById<TextView>(R.id.tvSetWallpaper).setOnClickListener { v: View? ->
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                    category = StringDecoder.decode("xZaW1Lym0pSx1Y+V2Z+U3rqy3pGH"),
                    action = StringDecoder.decode(
                        if (renderer?.isUnlocked() == true) "xZ+O1YWX0pSx1Y+V" else "xZaT26y40pSx1Y+V"
                    ),
                    label = StringDecoder.decode("yrOJ17+C"),
                    screen = bean.id,
                    source = IntentExtras.extrasOf(this).info,
                    type = StringDecoder.decode(if (bean.execVipFeatures == 1) "W1hA" else "yIiP16mz")
                )
            )

            // The paid path is taken only when ads may show and the renderer is still locked; a
            // null renderer counts as not unlocked here.
            if (AdManager.canShowAd()
                && renderer?.isUnlocked() != true
            ) {
                startPaidSet()
            } else {
                setWallpaperAfterAd()
            }
        }

        // Update button text based on the renderer's unlock state
        if (AdManager.canShowAd() && !AppStateManager.isVipUser()) {
            // The renderer is locked, so the button keeps the locked label and the renderer draws
            // its own guide in the container. Every other case unlocks the renderer and takes the
            // first-run guide path.
            if (renderer?.isUnlocked() == false) {
                findViewById<TextView>(R.id.tvSetWallpaper).text = StringDecoder.decode("xZaT26y40pSx1Y+V")
                renderer?.showGuideAnim(findViewById<RelativeLayout>(R.id.rlGuideAnimContainer))
            } else {
                showGuideAnimation()
                resetSetButton()
            }
        } else {
            showGuideAnimation()
            resetSetButton()
        }
        trackPageShown()
    }

    private fun showGuideAnimation() {
        // On the first run the guide is shown, the flag is set and a preference is written; on
        // later runs the view is only hidden, unless a guide started earlier is still showing.
        if (!WallpaperController.isGuideShown()) {
            findViewById<View>(R.id.lottieView)?.visibility = View.VISIBLE
            guideVisible = true
            SPUtils.getInstance().put(GUIDE_SHOWN_KEY, true)

            // The guide hides itself after 3500 ms even if the user never touches the preview.
            findViewById<View>(R.id.lottieView)?.postDelayed({
                findViewById<View>(R.id.lottieView)?.visibility = View.GONE
                guideVisible = false
            }, 3500)
        } else if (!guideVisible) {
            findViewById<View>(R.id.lottieView)?.visibility = View.GONE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupPreview(bean: TouchWallpaperBean) {
        WallpaperController.setPreviewBean(bean)

        // Setup GLSurfaceView
        glView = GLSurfaceView(this)
        // The GLES 2 context version has to be set before setRenderer, which also starts the
        // view's GL thread.
        glView!!.setEGLContextClientVersion(2)

        renderer = TouchWallpaperRenderer(
            this,
            TouchWallpaperRenderer.Type.PREVIEW
        )

        glView!!.setRenderer(renderer)
        // Removing first means the GL view is never added twice to the container; the removal does
        // nothing when the view is not yet a child.
        findViewById<FrameLayout>(R.id.glContainer).removeView(glView)
        findViewById<FrameLayout>(R.id.glContainer).addView(glView)

        // Touch handling
        glView?.setOnTouchListener { v: View?, event: MotionEvent? ->
            when (event!!.action) {
                // A down or a move hides a showing guide and sends the point to the renderer;
                // returning true keeps the following move and up events coming to this listener.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    if (guideVisible) {
                        findViewById<View>(R.id.lottieView).visibility = View.GONE
                        guideVisible = false
                    }
                    // The coordinates are copied on the UI thread because the MotionEvent can be
                    // reused after dispatch, before the queued block runs.
                    val touchX = event.x
                    val touchY = event.y
                    // queueEvent runs the block on the GL thread, so the renderer's touch state
                    // changes there, not on the UI thread.
                    glView!!.queueEvent {
                        renderer?.onTouch(touchX, touchY)
                    }
                    true
                }

                // The analytics event and onTouchUp both run on the GL thread, in that order;
                // other actions return false and are not consumed.
                MotionEvent.ACTION_UP -> {
                    glView!!.queueEvent {
                        AnalyticsEventTracker.trackEvent(
                            StringDecoder.decode("WlBcXkhYR1JC"),
                            AnalyticsEventTracker.buildJson(
                                event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                                category = StringDecoder.decode("xZaW1Lym0pSx1Y+V2Z+U3rqy3pGH"),
                                action = StringDecoder.decode("y4qh17KR"),
                                label = currentSource(),
                                screen = bean.id,
                                source = IntentExtras.extrasOf(this).info,
                                type = StringDecoder.decode(if (bean.execVipFeatures == 1) "W1hA" else "yIiP16mz")
                            )
                        )

                        renderer?.onTouchUp()
                    }
                    true
                }

                else -> false
            }
        }
    }

    // Unlock the renderer and reset the set button label
    private fun resetSetButton() {
        renderer?.unlockEffect()
        findViewById<TextView>(R.id.tvSetWallpaper)?.text = StringDecoder.decode("xZ+O1YWX0pSx1Y+V")
        // resetSetButton calls showGuideAnimation, and the branches in setupPage call both, so the
        // guide check runs twice there; the second call leaves a guide that is still showing in place.
        showGuideAnimation()
    }

    // ==================== Paid Set Flow ====================

    private fun startPaidSet() {
        // The pay check needs a bean because its failure path builds the support-author dialog
        // from it.
        if (wallpaperBean == null) {
            return
        }
        val eventHelper = EventHelper()
        eventHelper.bean = wallpaperBean
        // actionType 13 tags this request as the paid set; showSupportAuthor uses 14 for the same
        // helper.
        eventHelper.actionType = 13
        WallPaperModuleHelper.checkPayPermission(this, eventHelper, object : PayCallback<Int, Int> {
            override fun onSuccess(code: Int) {
                refreshAfterVip()
            }

            override fun onFailure(code: Int) {
                // The support dialog is offered only for beans whose execVipFeatures is not 1.
                if (wallpaperBean?.execVipFeatures != 1) {
                    showSupportAuthor(wallpaperBean!!)
                }
            }
        })
    }

    // ==================== Ad Set Wallpaper Flow ====================

    private fun setWallpaperAfterAd() {
        // The success scene is reported only from the block given to applyWallpaper, not directly
        // after the call.
        wallpaperBean?.let { bean ->
            WallpaperController.applyWallpaper(this, bean) {
                WallPaperModuleHelper.notifySetSuccess(
                    this, SetSuccessScene.TOUCH_WALLPAPER, bean, IntentExtras.extrasOf(this)
                )
            }
        }
    }


    /**
     * Returns an empty label when ads cannot show; otherwise one of two labels, chosen by whether
     * the renderer is unlocked.
     */
    private fun currentSource(): String {
        if (!AdManager.canShowAd()) {
            return ""
        }
        return StringDecoder.decode(
            if (renderer?.isUnlocked() == true) {
                "yIaC2p+a3qOx"
            } else {
                "y62a2p+a3qOx"
            }
        )
    }

    private fun trackPageShown() {
        // Sent once from setupPage, after each later onStart and after each unlock; after an
        // unlock, currentSource gives the unlocked label.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                category = StringDecoder.decode("xZaW1Lym0pSx1Y+V2Z+U3rqy3pGH"),
                action = StringDecoder.decode("y6qt172w"),
                label = currentSource(),
                screen = wallpaperBean?.id ?: "",
                source = IntentExtras.extrasOf(this).info,
                type = StringDecoder.decode(if (wallpaperBean?.execVipFeatures == 1) "W1hA" else "yIiP16mz")
            )
        )
    }

    private fun showSupportAuthor(bean: TouchWallpaperBean) {
        val eventHelper = EventHelper()
        eventHelper.bean = bean
        // actionType 14 marks the support-author request.
        eventHelper.actionType = 14
        WallPaperModuleHelper.showSupportAuthorDialog(this, eventHelper, object : PermissionCallback {
            override fun onGranted() {
                // The progress bar is shown before loading and is hidden only by the ad being
                // shown or rewarded.
                AppStateManager.showProgressBar(StringDecoder.decode("yLuQ2oWE04+d"), 1)
                // Show ad
                val interstitialAd = AdSlot2.AdSlotBuilder(AdTag.AD_44035)
                    .setAutoShowOnLoad()
                    .setListener(object : AdListener() {
                        // Closing the interstitial unlocks the effect whether or not a reward was
                        // earned.
                        override fun onAdClosed(adSlot: AdSlot2) {
                            refreshAfterVip()
                        }

                        override fun onAdShown(adSlot: AdSlot2) {
                            AppStateManager.hideProgressBar()
                        }

                        override fun onAdRewarded(adSlot: AdSlot2) {
                            AppStateManager.hideProgressBar()
                            ToastUtils.showShort(StringDecoder.decode("yIiP16mz0r2Q2oiQ1JSD0I2S"))
                        }

                        // When the load succeeds, a second ad may be loaded that skips the
                        // frequency check; it attaches to the top activity, which may no longer be
                        // this one.
                        override fun onAdLoaded(adSlot: AdSlot2) {
                            if (AdManager.shouldShowExtraAd()) {
                                val extraAd = AdSlot2.AdSlotBuilder(AdTag.AD_22020)
                                    .setSkipFrequencyCheck()
                                    .setAutoShowOnLoad()
                                    .build()
                                extraAd.load(ActivityUtils.getTopActivity())
                            }
                        }
                    }).build()
                // The builder set auto-show on load, so loading is enough to display the ad.
                interstitialAd.load(this@TouchWallpaperDetailAct)

            }
        })
    }

    /**
     * Each unlock path ends here: the renderer unlocks, the button label changes and the
     * page-shown event is sent again.
     */
    private fun refreshAfterVip() {
        resetSetButton()

        trackPageShown()
    }
    // ==================== Lifecycle ====================

    public override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        renderer?.release()
    }

    public override fun onPause() {
        super.onPause()
        // GLSurfaceView only creates its GL thread in setRenderer, so pause and resume are
        // forwarded only once setupPreview has run.
        if (renderer != null) {
            glView?.onPause()
        }
    }

    public override fun onResume() {
        super.onResume()
        if (renderer != null) {
            glView?.onResume()
        }
    }

    public override fun onStart() {
        // The count is raised before the check, so the first start gives 1 and is skipped, and a
        // return from the background gives 2 and is tracked.
        ++startCount
        super.onStart()
        if (startCount > 1) {
            trackPageShown()
        }
    }

    /**
     * Runs on the main thread, so refreshAfterVip can update views directly; events with a null
     * user or vip other than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserInfoEvent) {

        val bean = event.devicesUserInfo
        if (bean != null && bean.vip == 1) {
            refreshAfterVip()
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Success is reported only when WallpaperController says a live wallpaper is set; any
        // other result with this code does nothing.
        if (requestCode == REQUEST_CODE_UNLOCK) {
            if (WallpaperController.isLiveWallpaperSet(this)) {
                WallPaperModuleHelper.notifySetSuccess(
                    this, SetSuccessScene.TOUCH_WALLPAPER, wallpaperBean,
                    IntentExtras.extrasOf(this)
                )
            }
        }
    }
}
