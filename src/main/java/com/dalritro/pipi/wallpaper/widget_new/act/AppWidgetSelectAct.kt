package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.widget_new.fragment.MyWidgetFragment
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetCategoryFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsEventTracker
import unnamed.DialogManager
import unnamed.StringDecoder
import unnamed.WidgetEvent
import unnamed.WidgetSizes

class AppWidgetSelectAct : BaseActivity() {

    companion object {

        @JvmField
        val EXTRA_TITLE = StringDecoder.decode("")

        fun createIntent(context: Context, widgetId: Int, title: String): Intent {
            val intent = Intent(context, AppWidgetSelectAct::class.java)
            intent.putExtra(StringDecoder.decode(""), widgetId)
            intent.putExtra(EXTRA_TITLE, title)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }

    private var widgetId: Int = -1
    private var currentFragment: BaseFragment? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_app_widget_select
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        findViewById<ImageView>(R.id.close).setOnClickListener { onCloseClick(it) }
        findViewById<TextView>(R.id.tvGuide).setOnClickListener { onGuideClick(it) }
    }

    private fun onCloseClick(v: View) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        finish()
    }

    private fun onGuideClick(v: View) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        DialogManager.show(this)
    }

    override fun processLaunchIntent() {
        super.processLaunchIntent()
        val intent = getIntent() ?: return
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
            )
        )
        widgetId = intent.getIntExtra(StringDecoder.decode(""), 0)
        val title = intent.getStringExtra(EXTRA_TITLE) ?: StringDecoder.decode("")
        findViewById<TextView>(R.id.tvTitle).text = WidgetSizes.getDescription(title)
        val transaction = supportFragmentManager.beginTransaction()
        (currentFragment ?: supportFragmentManager.findFragmentById(R.id.flContainer))?.let { transaction.remove(it) }
        currentFragment = when (title) {
            StringDecoder.decode("") -> {
                WidgetCategoryFragment().also {
                    it.setCategoryCode(StringDecoder.decode(""))
                    it.setSuperWidgetEnabled(true)
                    it.selectedPosition = widgetId
                }
            }
            else -> {
                MyWidgetFragment().also {
                    it.source = title
                    it.selectedPosition = widgetId
                    it.loadData()
                }
            }
        }
        currentFragment?.let { transaction.add(R.id.flContainer, it) }
        transaction.commit()
    }

    override fun initialize() {
        super.initialize()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageEvent(event: WidgetEvent) {
        if (event.widgetId == widgetId) {
            val intent = Intent(StringDecoder.decode(""))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory(StringDecoder.decode(""))
            startActivity(intent)
            finish()
        }
    }
}
