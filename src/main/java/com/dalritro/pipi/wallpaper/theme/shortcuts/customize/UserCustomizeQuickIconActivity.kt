/*
 * Screen where the user builds a list of custom shortcuts, each pairing a target app with a themed
 * name and icon, shown in a vertical RecyclerView whose footer adds new rows. The adapter holds
 * CustomizeQuickBean rows, and the activity's overridden callbacks (onAppSelected, clearItem,
 * addEmptyItem) change adapter.data in place and then refresh it. On confirm, only fully filled
 * rows become AppInfoBean entries, which are handed to ShortcutsManager as pending apps. The
 * EventBus and ShortcutsManager registrations made in initData are undone in onDestroy. Clicks and
 * lifecycle events are reported to AnalyticsEventTracker.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import com.dalritro.pipi.wallpaper.theme.RequestShortcutPermissionDialog
import com.dalritro.pipi.wallpaper.theme.guide.CustomizeIconDialog
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppChooseCallback
import unnamed.AnalyticsEventTracker
import com.lxj.xpopup.XPopup
import unnamed.DialogManager
import unnamed.MessageEvent
import unnamed.StringDecoder
import unnamed.ThemeHintHelper

class UserCustomizeQuickIconActivity : BaseActivity(), AppChooseCallback {
    /**
     * The adapter gets this activity so it can reach it. It is created during construction so that
     * initData can attach the footer before the list is shown.
     */
    private val adapter = CustomizeQuickIconAdapter(this)
    /**
     * This footer row holds the add button. bindClickListeners dereferences it with !!, so it
     * relies on initData having run first.
     */
    private var loadMoreView: View? = null

    override fun getLayoutId(): Int = R.layout.activity_user_customize_quick_icon

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        // Paired with ShortcutsManager.unregister in onDestroy.
        ShortcutsManager.register(this)
        // Inflated without a parent because the adapter adds it as a footer.
        loadMoreView = LayoutInflater.from(this)
            .inflate(R.layout.layout_user_customize_quick_icon_load_more, null)
        adapter.addFooterView(loadMoreView!!)
        adapter.setActivity(this)

    }

    override fun setupViews() {
        super.setupViews()
        findViewById<RecyclerView>(R.id.customizeQuickIconRecyclerView).apply {
            layoutManager = LinearLayoutManager(
                this@UserCustomizeQuickIconActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            // The qualified this selects the activity's adapter field rather than the
            // RecyclerView's own adapter property inside apply.
            adapter = this@UserCustomizeQuickIconActivity.adapter
        }
        with(findViewById<TextView>(R.id.hintTextView)) {
            SpanUtils.with(this)
                .append(StringDecoder.decode("yKqO1Ji+0aua15uk2ZO33bGH0ZG+3LCT346n"))
                .setUnderline()
                .create()
        }
        // Runs last because loadTutorial looks up views in the layout that has just been set up.
        loadTutorial()
    }

    override fun bindClickListeners() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.customizeQuickIconConfirm).setOnClickListener {
            val dq = AnalyticsEventTracker
            dq.trackEvent(
                StringDecoder.decode("WVlVX10="), dq.buildJson(
                    StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                    StringDecoder.decode("xbaa15aj0465166T15C1"),
                    StringDecoder.decode("yJ+52pu837CD1JSh2K2Q"),
                    StringDecoder.decode("yrOJ17+C")
                )
            )
            // Tracks the click before building shortcuts, so the event is recorded even when no
            // row is complete.
            createShortcuts()
        }
        loadMoreView!!.findViewById<ImageView>(R.id.addAppIconView).setOnClickListener {
            val dq = AnalyticsEventTracker
            dq.trackEvent(
                StringDecoder.decode("WVlVX10="), dq.buildJson(
                    StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                    StringDecoder.decode("xbaa15aj0465166T15C1"),
                    StringDecoder.decode("y4aL17KZ"),
                    StringDecoder.decode("yrOJ17+C")
                )
            )
            // Appends a row, or resets the list to two rows, as decided in addEmptyItem.
            addEmptyItem()
        }
        findViewById<TextView>(R.id.hintTextView).setOnClickListener {
            val dq = AnalyticsEventTracker
            dq.trackEvent(
                StringDecoder.decode("WVlVX10="), dq.buildJson(
                    StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                    StringDecoder.decode("xbaa15aj0465166T15C1"),
                    StringDecoder.decode("yKqO1Ji+0aua15uk2ZO33bGH0ZG+3LCT346n"),
                    StringDecoder.decode("yrOJ17+C")
                )
            )
            // Opens a dialog built around shortcut permission.
            XPopup.Builder(this).asCustom(RequestShortcutPermissionDialog(this)).show()
        }
        findViewById<FrameLayout>(R.id.customizeQuickIconTutorial).setOnClickListener {
            val dq = AnalyticsEventTracker
            dq.trackEvent(
                StringDecoder.decode("WVlVX10="), dq.buildJson(
                    StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                    StringDecoder.decode("xbaa15aj0465166T15C1"),
                    StringDecoder.decode("xZa225qo0aKp1Z2m"),
                    StringDecoder.decode("yrOJ17+C")
                )
            )
            DialogManager.show(this, true)
        }
    }

    /**
     * Delivered on the main thread. The event's content is ignored and only an analytics record is
     * sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        val dq = AnalyticsEventTracker
        dq.trackEvent(
            StringDecoder.decode("WVlVX10="), dq.buildJson(
                StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                StringDecoder.decode("xbaa15aj0465166T15C1"),
                StringDecoder.decode("yJ+52pu80b+g17+y"),
                StringDecoder.decode("xbaa17KR35CW17q8")
            )
        )
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        ShortcutsManager.unregister(this)
        super.onDestroy()
    }

    override fun isFullScreen(): Boolean = false

    /**
     * Fires on every start, so returning to the screen from the background is counted again.
     */
    override fun onStart() {
        super.onStart()
        val dq = AnalyticsEventTracker
        dq.trackEvent(
            StringDecoder.decode("WVlVX10="), dq.buildJson(
                StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                StringDecoder.decode("xbaa15aj0465166T15C1"),
                action = StringDecoder.decode("y6qt172w")
            )
        )
    }

    /**
     * Merges rather than replaces: only non-empty or non-null fields of the incoming bean
     * overwrite the row at position. For example, a bean carrying only appName and appIcon keeps
     * the row's earlier theme name and package. The position must exist in adapter.data.
     */
    override fun onAppSelected(position: Int, bean: CustomizeQuickBean) {
        val old = adapter.data[position]
        if (!TextUtils.isEmpty(bean.appPackName)) {
            old.appPackName = bean.appPackName
        }
        if (bean.themeAppIcon != null) {
            old.themeAppIcon = bean.themeAppIcon
        }
        if (!TextUtils.isEmpty(bean.themeAppName)) {
            old.themeAppName = bean.themeAppName
        }
        if (!TextUtils.isEmpty(bean.appName)) {
            old.appName = bean.appName
        }
        if (bean.appIcon != null) {
            old.appIcon = bean.appIcon
        }
        // Redraws the whole list because the row was changed in place.
        adapter.notifyDataSetChanged()
    }

    /**
     * Rows that are not complete are skipped silently. If none qualify, a toast is shown instead
     * of setting pending apps.
     */
    private fun createShortcuts() {
        val list = mutableListOf<AppInfoBean>()
        adapter.data.forEach {
            if (!isBeanComplete(it)) {
                return@forEach
            }
            val appInfo = AppInfoBean()
            // The id is the current time in milliseconds, so rows handled within the same
            // millisecond get equal ids.
            appInfo.themeId = System.currentTimeMillis()
            // The !! cannot fail here, since TextUtils.isEmpty treats null as empty and
            // isBeanComplete has already rejected such rows.
            appInfo.label = it.themeAppName!!
            appInfo.packageName = it.appPackName!!
            // Wraps the stored bitmap, using the activity's resources for density.
            appInfo.icon = BitmapDrawable(resources, it.themeAppIcon)
            list.add(appInfo)
        }
        if (list.size >= 1) {
            ShortcutsManager.setPendingApps(list)
        } else {
            ToastUtils.showShort(StringDecoder.decode("xZ6H1I+C0r2Q14+51qSa3am52Iy+0LGZ2I2j0Za72JyLyoye"))
        }
    }

    /**
     * Requires all five fields, including appName and appIcon, even though createShortcuts does
     * not copy them. A row reset by clearItem has placeholder names, but it still fails here on
     * its null package and icons.
     */
    private fun isBeanComplete(bean: CustomizeQuickBean): Boolean {
        if (TextUtils.isEmpty(bean.appPackName)) {
            return false
        }
        if (TextUtils.isEmpty(bean.themeAppName)) {
            return false
        }
        if (TextUtils.isEmpty(bean.appName)) {
            return false
        }
        if (bean.themeAppIcon == null) {
            return false
        }
        if (bean.appIcon == null) {
            return false
        }
        return true
    }

    /**
     * Resets the row to its unselected state, with placeholder labels rather than null names.
     */
    override fun clearItem(position: Int) {
        adapter.data[position].apply {
            this.appPackName = null
            this.appIcon = null
            this.appName = StringDecoder.decode("yL+v16OH0Ze3")
            this.beenSelected = false
            this.themeAppIcon = null
            this.themeAppName = StringDecoder.decode("y6eA16OH0Ze3")
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * With zero or one rows, the list is replaced by two fresh rows. For example, size 1 becomes
     * two new empty rows and the existing row is discarded. Otherwise a single row is appended.
     */
    override fun addEmptyItem() {
        val items = mutableListOf<CustomizeQuickBean>()
        items.add(CustomizeQuickBean())
        if (adapter.data.size <= 1) {
            items.add(CustomizeQuickBean())
            adapter.setList(items)
        } else {
            adapter.addData(CustomizeQuickBean())
        }
    }

    /**
     * Runs only when ThemeHintHelper allows it. The tutorial entry stays hidden while the
     * non-cancelable dialog is open.
     */
    private fun loadTutorial() {
        if (!ThemeHintHelper.shouldShowTutorial()) return
        findViewById<FrameLayout>(R.id.customizeQuickIconTutorial).visibility = View.GONE
        XPopup.Builder(this).setCancelable(false).asCustom(CustomizeIconDialog(this) {
            // True plays the closing animation, whose listener later restores the entry and adds a
            // row. Any other result restores the entry straight away.
            if (it) {
                findViewById<LottieAnimationView>(R.id.guideEndAnimation).apply {
                    visibility = View.VISIBLE
                    addAnimatorListener(TutorialEndListener(this@UserCustomizeQuickIconActivity))
                    playAnimation()
                }

            } else {
                findViewById<FrameLayout>(R.id.customizeQuickIconTutorial).visibility =
                    View.VISIBLE
            }
        }).show()
    }

    /**
     * Holds the activity so that, once the animation ends, it can bring back the tutorial entry,
     * hide the animation view and add a row.
     */
    private class TutorialEndListener(private val activity: UserCustomizeQuickIconActivity) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            activity.findViewById<FrameLayout>(R.id.customizeQuickIconTutorial).visibility =
                View.VISIBLE
            activity.findViewById<LottieAnimationView>(R.id.guideEndAnimation).visibility =
                View.GONE
            activity.addEmptyItem()
        }
    }

}
