/*
 * A touch-driven panel for setting up a text lock. It inflates its layout, then on a posted
 * callback resets itself to text-input mode, attaches the app icon strip and wires its controls.
 * The set button drives the main path: it needs a selected app list, may pass through a support
 * dialog and a rewarded ad for non-VIP users, then either switches the locker view into
 * line-drawing mode or, once drawing is done and the protect dialog has been confirmed, applies
 * the lock through TextLockManager. The locker view reports drawing progress through its state
 * listener, which advances three boolean flags that resetToInputMode clears again. Callers
 * configure the panel by chaining setActivity, setWallPaperBean and setLockText.
 */
package com.dalritro.pipi.wallpaper.lock

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.adapter.AppIconAdapter
import com.dalritro.pipi.wallpaper.lock.dialog.PwdProtectDialog
import com.dalritro.pipi.wallpaper.lock.dialog.TextLockSelectAppDialog
import com.dalritro.pipi.wallpaper.lock.parameter.TextLockParameterActivity
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewState
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView
import org.greenrobot.eventbus.EventBus
import unnamed.AdListener
import unnamed.AdSlot2
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import com.lxj.xpopup.XPopup
import unnamed.DialogManager
import unnamed.RefreshEvent
import unnamed.StringDecoder

class LockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    /**
     * Host for the support dialog, the rewarded ad and the lock call. While it is null,
     * openWallPaperDetail and showRewardAd do nothing and never run their callbacks, so the set
     * flow stops at that point.
     */
    private var activity: Activity? = null
    private var wallPaperBean: WallPaperBean? = null
    /**
     * Set once a rewarded ad has loaded. While it is true, later set clicks skip the support
     * dialog and the ad and go straight to handleSetClick, until resetToInputMode clears it.
     */
    private var adReady = false
    /**
     * Becomes true only when the locker view reports that the second line drawing finished. From
     * then on, handleSetClick routes to handleDrawLineFinish instead of the drawing steps.
     */
    private var secondDrawDone = false
    /**
     * Records that the password-protect dialog was confirmed, so that dialog appears at most once
     * between resets.
     */
    private var drawLineFinished = false
    /**
     * Only read to build the source field of tracked events, through TextLockManager.getPageTitle.
     */
    private var lockText: String? = null

    init {
        isClickable = true
        LayoutInflater.from(context).inflate(R.layout.layout_text_lock_view, this)
        // Runs on a later main-thread turn, after the constructor has returned. resetToInputMode
        // runs before bindClickListeners, so the checkbox state set inside refreshViews on this
        // first pass fires no checked-change listener and tracks no event.
        post {
            resetToInputMode()
            emptyHook()
            setupRecyclerView()
            bindClickListeners()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // On a down event in drawing or closed mode, the parent is asked not to intercept the
            // rest of the gesture, so a scrolling container cannot take over a line being drawn.
            // In input mode the parent may still intercept.
            if (findViewById<TextLockerView>(R.id.textLockView).curMode == LockViewMode.DRAW_LINE ||
                findViewById<TextLockerView>(R.id.textLockView).curMode == LockViewMode.CLOSE
            ) {
                this.parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun setTextLock() {
        // When TextLockManager calls the completion lambda, the panel goes back to input mode,
        // which also clears adReady, secondDrawDone and drawLineFinished for the next cycle.
        TextLockManager.applyTextLock(activity, wallPaperBean) {
            resetToInputMode()
        }
    }

    private fun handleDrawLineFinish() {
        // On the first call of a cycle, the lock is applied only from the protect dialog's
        // callback, which first sets drawLineFinished. Later calls apply it directly.
        if (!drawLineFinished) {
            showSetPwdProtectDialog {
                drawLineFinished = true
                setTextLock()
            }
        } else {
            setTextLock()
        }
    }

    private fun handleSetClick() {
        // The order matters. If permission is granted, the lock is applied at once. Otherwise,
        // before the second drawing the user is led into drawing mode, and after it
        // handleDrawLineFinish takes over.
        if (TextLockManager.isPermissionGranted()) {
            setTextLock()
        } else if (!secondDrawDone) {
            val mode = findViewById<TextLockerView>(R.id.textLockView).curMode
            // Only a click made in input mode starts drawing. In any other mode the click only
            // prints a log line.
            if (mode == LockViewMode.INPUT_TEXT) {
                showLottieGuideIfNeeded()
                showDrawLineHint()
            } else {
                println(StringDecoder.decode("y6aQ26S50pO01aWr"))
            }
        } else {
            handleDrawLineFinish()
        }
    }

    private fun showLottieGuideIfNeeded() {
        // The animated guide shows only while TextLockManager reports no earlier prompt. Marking
        // it immediately stops it from showing again, and tapping the animation hides it.
        if (!TextLockManager.wasAccessibilityPrompted()) {
            findViewById<LottieAnimationView>(R.id.lav).visibility = VISIBLE
            TextLockManager.markAccessibilityPrompted()
        }
    }

    private fun showSelectAppDialog() {
        XPopup.Builder(context)
            .asCustom(
                TextLockSelectAppDialog(
                    context, PageTag.DYNAMIC_DETAIL
                ) {
                    // The chosen apps are stored and a RefreshEvent is broadcast. This view's icon
                    // strip itself changes only when updateAppIcons runs through refreshViews.
                    TextLockManager.setAppInfoList(it)
                    EventBus.getDefault().post(RefreshEvent())
                })
            .show()
    }

    /**
     * The lambda is handed to PwdProtectDialog, which decides when and whether it runs.
     */
    private fun showSetPwdProtectDialog(call: () -> Unit) {
        XPopup.Builder(context)
            .asCustom(PwdProtectDialog(context) { call() })
            .show()
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.rcvListApp).let {
            // Horizontal, non-reversed strip fed by updateAppIcons with at most three icons.
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = appIconAdapter
        }
    }

    private fun openWallPaperDetail(call: () -> Unit) {
        // With no activity, nothing is shown and call is never reached.
        activity?.let {
            val eventHelper = EventHelper()
            eventHelper.bean = wallPaperBean
            eventHelper.actionType = 11
            eventHelper.fromPage = StringDecoder.decode("y6e315Wu3qOx2pqL17O30ZiC")
            // call runs only when the support dialog invokes its completion lambda, which makes
            // this dialog the step before the rewarded ad.
            WallPaperModuleHelper.showSupportAuthorDialog(
                it, eventHelper,
            ) {
                call()
            }
        }
    }

    private fun showRewardAd(call: () -> Unit) {
        activity?.let {
            // The progress bar stays up until onAdShown or onAdFailed hides it.
            AppStateManager.showProgressBar(StringDecoder.decode("yLuQ2oWE04+d"), 1)
            val adSlot = AdSlot2.AdSlotBuilder(AdTag.AD_44024).setAutoShowOnLoad()
                .setListener(object : AdListener() {
                    override fun onAdLoaded(adSlot: AdSlot2) {
                        AnalyticsEventTracker.trackEvent(
                            StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                                StringDecoder.decode("yJKx1YKBBhkA"),
                                StringDecoder.decode("y46w17KI35C225e8"),
                                StringDecoder.decode("yLSD26+U"),
                                StringDecoder.decode("yrOJ17+C"),
                                StringDecoder.decode("y6e315Wu3qOx"),
                                StringDecoder.decode("yLuY1Li4"),
                            )
                        )
                        // call runs when the ad loads, not when it closes, so handleSetClick
                        // continues from here. adReady lets later set clicks in this cycle skip
                        // the ad.
                        adReady = true
                        call()
                    }

                    override fun onAdShown(adSlot: AdSlot2) {
                        AppStateManager.hideProgressBar()
                    }

                    override fun onAdFailed(adSlot: AdSlot2) {
                        AppStateManager.hideProgressBar()
                        // A failed ad still continues the flow, so an ad error does not block
                        // setting the lock.
                        call()
                    }

                    override fun onAdClosed(adSlot: AdSlot2) {
                        super.onAdClosed(adSlot)
                        AnalyticsEventTracker.trackEvent(
                            StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                                StringDecoder.decode("yJKx1YKBBhkA"),
                                StringDecoder.decode("y46w17KI35C225e8"),
                                action = StringDecoder.decode("y6qt172w"),
                                label = StringDecoder.decode("y6e315Wu3qOx"),
                                screen = StringDecoder.decode("yLuY1Li4")
                            )
                        )
                    }

                })
                .build()
            adSlot.load(it)
        }
    }

    /**
     * Created on first access. The first refreshViews inside resetToInputMode can fill it before
     * setupRecyclerView attaches it to the list.
     */
    private val appIconAdapter: AppIconAdapter by lazy { AppIconAdapter() }

    fun refreshViews() {
        updateAppIcons()
        // Once listeners are bound, changing isChecked here fires the checked-change listener,
        // because CompoundButton calls it only when the state actually changes. That listener
        // tracks an event and writes the same value back to TextLockManager.
        findViewById<CheckBox>(R.id.cbTextLockVoice).isChecked = TextLockManager.isGuideShown()
        findViewById<TextLockerView>(R.id.textLockView).reset()
    }

    private fun updateAppIcons() {
        // A null list leaves the strip untouched. With more than three apps, only the first three
        // are shown and tv1 becomes visible; for example, five apps show indices 0, 1 and 2. With
        // three or fewer, all are shown and tv1 turns invisible but keeps its space.
        TextLockManager.getAppInfoList()?.let { apps ->
            if (apps.size > 3) {
                val sublist = apps.slice(0 until 3)
                appIconAdapter.setList(ArrayList(sublist))
                findViewById<TextView>(R.id.tv1).visibility = VISIBLE
            } else {
                appIconAdapter.setList(apps)
                findViewById<TextView>(R.id.tv1).visibility = INVISIBLE
            }
        }
    }

    private fun bindClickListeners() {
        // Makes clicks on the empty panel area end here, since init already set isClickable.
        setOnClickListener {
            Tag.log(StringDecoder.decode("y7iX2pm104221beU1LeJ3IO804uE"))
        }
        findViewById<LottieAnimationView>(R.id.lav).setOnClickListener {
            findViewById<LottieAnimationView>(R.id.lav).visibility = GONE
        }
        findViewById<ImageView>(R.id.imgTextLockGuide).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("y6e315Wu3qOx2pqL17O30ZiC"),
                    StringDecoder.decode("y6Sp1ZCy"),
                    StringDecoder.decode("yrOJ17+C"),
                    screen = wallPaperBean?.id.toString()
                )
            )
            DialogManager.showDialog(context)
        }
        findViewById<ImageView>(R.id.imgTextLockSet).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("y6e315Wu3qOx2pqL17O30ZiC"),
                    StringDecoder.decode("y6e315Wu3qOx2puT1o2c"),
                    StringDecoder.decode("yrOJ17+C"),
                    screen = wallPaperBean?.id.toString(),
                    source = TextLockManager.getPageTitle(lockText)
                )
            )
            TextLockParameterActivity.start(context)
        }
        findViewById<TextView>(R.id.tvSet).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("y6e315Wu3qOx2pqL17O30ZiC"),
                    StringDecoder.decode("ypq717WK35mO1YiD"),
                    StringDecoder.decode("yrOJ17+C"),
                    screen = wallPaperBean?.id.toString(),
                    source = TextLockManager.getPageTitle(lockText)
                )
            )
            // A null list and an empty list both end in a toast, so the set flow needs at least
            // one selected app.
            if (TextLockManager.getAppInfoList() != null && TextLockManager.getAppInfoList()?.size != 0) {
                var check = false
                // check is true only inside a DetailActivity whose page ids contain 1. A null id
                // list counts as false.
                if (activity is DetailActivity) {
                    check = (activity as DetailActivity).getPageIds()?.contains(1) ?: false
                }
                // The support dialog and rewarded ad are added only for non-VIP users when
                // AdManager allows ads and check is false. VIP users and exempt pages go straight
                // to handleSetClick.
                if (!AppStateManager.isVipUser() && AdManager.canShowAd() && !check) {
                    if (adReady) {
                        handleSetClick()
                    } else {
                        // The chain is support dialog first, then the rewarded ad, then
                        // handleSetClick. Each step runs only when the step before it calls back.
                        openWallPaperDetail {
                            showRewardAd {
                                handleSetClick()
                            }
                        }
                    }
                } else {
                    handleSetClick()
                }
            } else {
                ToastUtils.showShort(StringDecoder.decode("xZ6H27iw0byZ14+51qSa"))
            }
        }
        findViewById<TextLockerView>(R.id.textLockView).setLockViewStateChangeListener {
            val bean = wallPaperBean
            // After the second drawing finishes, secondDrawDone is set, the locker is closed to
            // further drawing, the set button is enabled again and handleDrawLineFinish runs right
            // away, without waiting for another click.
            if (it == LockViewState.FINISH_DRAW_LINE_FOR_SECOND) {
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("yJKx1YKBBhkA"),
                        StringDecoder.decode("y6e315Wu3qOx2pqL17O30ZiC"),
                        StringDecoder.decode("yoqo17CP0b+g17+y"),
                        StringDecoder.decode("xbaa17KR35CW17q8"),
                        screen = bean?.id.toString()
                    )
                )
                //第二次绘制壁纸成功
                findViewById<TextView>(R.id.tvHintInfo).text = StringDecoder.decode("yoqo17CP0pm81L29")
                // This must be set before handleDrawLineFinish, so that a later set click in this
                // cycle routes there instead of back into drawing mode.
                secondDrawDone = true
                findViewById<TextLockerView>(R.id.textLockView).setMode(LockViewMode.CLOSE)
                enableSetButton()
                handleDrawLineFinish()
            } else if (it == LockViewState.FINISH_DRAW_LINE_FOR_FIRST) {
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("yJKx1YKBBhkA"),
                        StringDecoder.decode("y6e315Wu3qOx2pqL17O30ZiC"),
                        StringDecoder.decode("yoqo17CP35CT26Gs1KuM3pi/"),
                        StringDecoder.decode("y4qh17KR"),
                        screen = bean?.id.toString()
                    )
                )
                //第一次绘制壁纸成功
                findViewById<TextView>(R.id.tvHintInfo).text =
                    StringDecoder.decode("xZ6H17600ZuR1Y611LiE3aKJ0ZG6")
            } else if (it == LockViewState.ERROR_DRAW_LINE_FOR_SECOND) {
                // A failed second drawing only tracks an event and changes the hint. Mode and
                // flags stay as they are.
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("yJKx1YKBBhkA"),
                        StringDecoder.decode("y6e315Wu3qOx2pqL17O30ZiC"),
                        StringDecoder.decode("yLe91JSY0Iyo172b1JSD0I2S"),
                        StringDecoder.decode("xbaa17KR35CW17q8"),
                        screen = bean?.id.toString()
                    )
                )
                findViewById<TextView>(R.id.tvHintInfo).text =
                    StringDecoder.decode("yYm+1oCz0ZuR1Y611LiE3aKJ0ZG60ZW81aK01ou72J2CxLa91K6J0Iyo172b")
            } else if (it == LockViewState.CELL_TEXT_CHANGE) {
                // A change to a cell's text is only broadcast as a RefreshEvent; nothing in this
                // view is updated here.
                EventBus.getDefault().post(RefreshEvent())
            } else if (it == LockViewState.CLICK_TEXT_CELL){
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("yJKx1YKBBhkA"),
                        StringDecoder.decode("y6e315Wu3qOx2pqL17O30ZiC"),
                        StringDecoder.decode("yrOJ17+C0aG31JSl"),
                        StringDecoder.decode("yrOJ17+C"),
                        screen = bean?.id.toString(),
                        source = TextLockManager.getPageTitle(lockText)
                    )
                )
            }
        }
        findViewById<TextView>(R.id.tvAddApp).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("y6e315Wu3qOx2pqL17O30ZiC"),
                    StringDecoder.decode("y4aL17KZ0o2k1aGF"),
                    StringDecoder.decode("yrOJ17+C"),
                    screen = wallPaperBean?.id.toString(),
                    source = TextLockManager.getPageTitle(lockText)
                )

            )
            showSelectAppDialog()
        }
        findViewById<CheckBox>(R.id.cbTextLockVoice).setOnCheckedChangeListener { buttonView, isChecked ->
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("y6e315Wu3qOx2pqL17O30ZiC"),
                    StringDecoder.decode("yI2w16iW0aG315i62KSz3ZqH3q+B"),
                    StringDecoder.decode("yrOJ17+C"),
                    screen = wallPaperBean?.id.toString(),
                    source = TextLockManager.getPageTitle(lockText)
                )
            )
            // Mirrors the checkbox into TextLockManager's guide flag, which refreshViews reads
            // back into the checkbox.
            if (isChecked) {
                TextLockManager.markGuideShown()
            } else {
                TextLockManager.clearGuideShown()
            }
        }
        findViewById<CheckBox>(R.id.cbTextLockHome).setOnCheckedChangeListener { button, checked ->
            // 首页选项暂无处理
        }
    }

    private fun enableSetButton() {
        // Undoes showDrawLineHint: it restores the active background and makes the set button
        // clickable again.
        findViewById<TextView>(R.id.tvSet).setBackgroundResource(R.drawable.bg_common_button_c24)
        findViewById<TextView>(R.id.tvSet).isClickable = true
    }

    private fun emptyHook() {

    }

    /**
     * The setters return this so calls can be chained. The stored values are read only later, when
     * clicks or callbacks run.
     */
    fun setActivity(act: Activity?): LockView {
        activity = act
        return this
    }

    fun setWallPaperBean(bean: WallPaperBean?): LockView {
        wallPaperBean = bean
        return this
    }

    /**
     * Puts the locker into drawing mode and greys out and disables the set button. It stays that
     * way until the second drawing finishes, or a reset, calls enableSetButton.
     */
    fun showDrawLineHint() {
        findViewById<TextView>(R.id.tvHintInfo).text = StringDecoder.decode("yoqo17CP35CT26Gs1KuM3pi/")
        findViewById<TextLockerView>(R.id.textLockView).setMode(LockViewMode.DRAW_LINE)
        findViewById<TextView>(R.id.tvSet).setBackgroundResource(R.drawable.bg_c4c4c4_c24)
        findViewById<TextView>(R.id.tvSet).isClickable = false
    }

    /**
     * Start of each cycle: it clears the three flags, returns the locker to text input, enables
     * the set button and reloads the icons, the checkbox and the locker through refreshViews.
     */
    fun resetToInputMode() {
        adReady = false
        secondDrawDone = false
        drawLineFinished = false
        findViewById<TextView>(R.id.tvHintInfo).text =
            StringDecoder.decode("yrOJ17+C0aG31JSl1L+d0L6d0p6o0ZS42aa53Ia41qSyy5C4")
        findViewById<TextLockerView>(R.id.textLockView).setMode(LockViewMode.INPUT_TEXT)
        enableSetButton()
        refreshViews()
    }

    /**
     * Used only to build tracked event fields, never shown in the view.
     */
    fun setLockText(text: String?): LockView {
        lockText = text
        return this
    }
}
