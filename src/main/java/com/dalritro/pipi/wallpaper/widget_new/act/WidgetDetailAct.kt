package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.custom.GalleryLayoutManager
import com.dalritro.pipi.wallpaper.base.dialog.CustomDialog
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.adapter.IndexAdapter
import com.dalritro.pipi.wallpaper.widget_new.adapter.WidgetDetailListAdapter
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetProviderScene
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetDetailConfigLayout
import com.dalritro.pipi.wallpaper.widget_new.widget_view.QuickStartBarEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.QuickStartGridProvider
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.AvatarEnumResolver
import unnamed.BaseWidgetConfigPage
import com.lxj.xpopup.XPopup
import unnamed.DialogManager
import unnamed.EffectPreviewEvent
import unnamed.IslandWidgetManager
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.WidgetCallback
import unnamed.WidgetConfig2
import unnamed.WidgetEvent
import unnamed.WidgetHelper
import unnamed.WidgetInfo
import unnamed.WidgetSaveParams
import unnamed.WidgetViewFactory

class WidgetDetailAct : BaseActivity(), WidgetCallback {

    private val listAdapter by lazy { WidgetDetailListAdapter() }
    var widgetList = ArrayList<BaseWidgetConfigPage>()
    private var indexAdapter: IndexAdapter? = null

    private val presenter by lazy {
        IslandWidgetManager().apply {
            setWidgetCallbackNotNull(this@WidgetDetailAct)
        }
    }
    private var sourceType = ""
    private var widgetCode = ""
    private var appWidgetId = -1
    private var requestCode = -1
    private var widgetName = ""
    private var unlockWay = ""
    private var currentIndex = -1
    private var fromSavedWidget = false

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    // Restores the add button and closes the page when no pin result arrives in time
    private val pinOverTimeRunnable: Runnable by lazy {
        Runnable {
            findViewById<AddWidgetButton>(R.id.abAddToDesktop).showButton()
            if (sourceType == SOURCE_WIDGET) {
                postWidgetEvent()
            }
            finish()
        }
    }

    companion object {
        @JvmField
        val SOURCE_WIDGET = StringDecoder.decode("")
        @JvmField
        val SOURCE_PIN = StringDecoder.decode("")
        @JvmField
        val EXTRA_SOURCE = StringDecoder.decode("")

        var pendingUnlock: UnlockInfo? = null

        fun startWidgetDetail(context: Context, content: String, unlockWay: String) {
            val intent = Intent(context, WidgetDetailAct::class.java)
            intent.putExtra(EXTRA_SOURCE, SOURCE_WIDGET)
            intent.putExtra(StringDecoder.decode(""), content)
            intent.putExtra(StringDecoder.decode(""), unlockWay)
            context.startActivity(intent)
        }

        fun startWithWidgetInfo(context: Context, name: String, bean: WidgetInfoBean) {
            val intent = Intent(context, WidgetDetailAct::class.java)
            intent.putExtra(EXTRA_SOURCE, SOURCE_WIDGET)
            intent.putExtra(StringDecoder.decode(""), bean.widgetCode ?: "")
            intent.putExtra(StringDecoder.decode(""), name)
            context.startActivity(intent)
        }

        fun startWithAppWidget(context: Context, a: WidgetInfo) {
            val intent = Intent(context, WidgetDetailAct::class.java)
            intent.putExtra(EXTRA_SOURCE, SOURCE_PIN)
            intent.putExtra(StringDecoder.decode(""), a.id)
            context.startActivity(intent)
        }

        fun startFromSavedWidget(context: Context, content: String) {
            val intent = Intent(context, WidgetDetailAct::class.java)
            intent.putExtra(EXTRA_SOURCE, SOURCE_WIDGET)
            intent.putExtra(StringDecoder.decode(""), content)
            intent.putExtra(StringDecoder.decode(""), true)
            context.startActivity(intent)
        }

        fun createIntent(context: Context, widgetId: Int, a: WidgetInfo): Intent {
            val intent = Intent(context, WidgetDetailAct::class.java)
            intent.putExtra(EXTRA_SOURCE, SOURCE_PIN)
            intent.putExtra(StringDecoder.decode(""), a.id)
            intent.putExtra(StringDecoder.decode(""), widgetId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }

    private fun prepareUnlockInfo() {
        if (currentIndex < 0 || currentIndex >= widgetList.size) return
        val item = widgetList[currentIndex]
        val info = UnlockInfo()
        info.weakAct = WeakReference(this)
        val wType = item.widgetSettings.type
        info.unlockWay = when {
            AppStateManager.isIaaMode() || wType == 2 -> StringDecoder.decode("")
            wType == 0 -> if (NewAppWidgetManager.isSupported()) StringDecoder.decode("") else StringDecoder.decode("")
            wType == 1 -> StringDecoder.decode("")
            else -> ""
        }
        info.currentWidgetCode = item.widgetSettings.code
        pendingUnlock = info
    }

    private fun readIntentExtras(intent: Intent) {
        sourceType = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        widgetCode = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        appWidgetId = intent.getIntExtra(StringDecoder.decode(""), -1)
        requestCode = intent.getIntExtra(StringDecoder.decode(""), -1)
        widgetName = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        unlockWay = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        fromSavedWidget = intent.getBooleanExtra(StringDecoder.decode(""), false)
        currentIndex = -1
        val hideSave = sourceType == SOURCE_PIN || !WidgetHelper.isPinWidgetSupported()
        findViewById<AddWidgetButton>(R.id.abAddToDesktop).visibility = if (hideSave) View.GONE else View.VISIBLE
        findViewById<AddWidgetButton>(R.id.abSaveToMyWidget).setBackgroundResource(
            if (hideSave) R.drawable.bg_common_button_c24 else R.drawable.bg_black_c24
        )
        if (sourceType == SOURCE_PIN) {
            findViewById<AddWidgetButton>(R.id.abSaveToMyWidget).setText(StringDecoder.decode(""))
        } else {
            findViewById<AddWidgetButton>(R.id.abSaveToMyWidget).setText(StringDecoder.decode(""))
        }
    }

    private fun dispatchIntent(intent: Intent) {
        when {
            sourceType == SOURCE_PIN -> {
                if (appWidgetId != -1) {
                    loadPinnedWidget(appWidgetId)
                }
            }
            sourceType == SOURCE_WIDGET -> {
                if (widgetCode.isNotEmpty()) {
                    postWidgetEventOnPinDispatch(widgetCode)
                }
            }
        }
    }

    private fun loadPinnedWidget(id: Int) {
        AppStateManager.showProgressBar(activity = this)
        presenter.loadWidgetById(id)
    }

    private fun postWidgetEventOnPinDispatch(code: String) {
        AppStateManager.showProgressBar(activity = this)
        presenter.fetchWidgetDetail(code)
    }

    private fun postWidgetEvent() {
        EventBus.getDefault().post(
            WidgetSaveParams(describeWidget(), pendingUnlock?.currentWidgetCode ?: "")
        )
    }

    fun describeWidget(code: String = ""): String {
        var widgetCode = code
        var result = ""
        if (currentIndex >= 0 && currentIndex < widgetList.size) {
            val item = widgetList[currentIndex]
            if (widgetCode.isEmpty()) widgetCode = item.widgetSettings.code
            if (sourceType == SOURCE_WIDGET) {
                result = when {
                    widgetCode != this.widgetCode ->
                        StringDecoder.decode("") + this.widgetCode
                    unlockWay.isNotEmpty() ->
                        StringDecoder.decode("") + unlockWay
                    fromSavedWidget ->
                        StringDecoder.decode("")
                    else ->
                        StringDecoder.decode("") + widgetName
                }
            } else if (sourceType == SOURCE_PIN) {
                result = if (requestCode != -1) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            }
        }
        return result
    }

    private fun reportPageViews() {
        val info = pendingUnlock ?: return
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                screen = info.unlockWay,
                source = describeWidget(),
                type = info.currentWidgetCode
            )
        )
        if (currentIndex > 0) {
            val prev = widgetList[currentIndex - 1]
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    info.unlockWay,
                    source = describeWidget(prev.widgetSettings.code),
                    type = prev.widgetSettings.code
                )
            )
        }
        if (currentIndex < widgetList.size - 1) {
            val next = widgetList[currentIndex + 1]
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    info.unlockWay,
                    source = describeWidget(next.widgetSettings.code),
                    type = next.widgetSettings.code
                )
            )
        }
    }

    private fun scrollToCurrentWidget() {
        var targetIndex = 0
        for (i in widgetList.indices) {
            if (widgetList[i].widgetSettings.code == widgetCode) {
                targetIndex = i
                break
            }
        }
        findViewById<RecyclerView>(R.id.rcvList).smoothScrollToPosition(if (targetIndex >= 0) targetIndex else 0)
    }

    private fun scrollToTop() {
        findViewById<RecyclerView>(R.id.rcvList).smoothScrollToPosition(0)
    }

    override fun getLayoutId(): Int = R.layout.activity_widget_detail_new

    override fun initData() {
        super.initData()
        intent ?: return
        dispatchIntent(intent)
    }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.rcvList).apply {
            layoutManager = GalleryLayoutManager(this@WidgetDetailAct, RecyclerView.HORIZONTAL, false)
            PagerSnapHelper().attachToRecyclerView(this)
            adapter = listAdapter
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.close).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tvGuide).setOnClickListener {
            DialogManager.showTipsDialog(this)
        }
        ClickUtils.applySingleDebouncing(findViewById<AddWidgetButton>(R.id.abSaveToMyWidget), 800L) {
            if (currentIndex >= 0 && currentIndex < widgetList.size) {
                val item = widgetList[currentIndex]
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode(""),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        screen = pendingUnlock?.unlockWay ?: "",
                        source = describeWidget(),
                        type = item.widgetSettings.code
                    )
                )
                presenter.handleWidgetClick(this, item.widgetSettings, actionType = 0)
            }
        }
        ClickUtils.applySingleDebouncing(findViewById<AddWidgetButton>(R.id.abAddToDesktop), 800L) {
            if (currentIndex >= 0 && currentIndex < widgetList.size) {
                val item = widgetList[currentIndex]
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode(""),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        screen = pendingUnlock?.unlockWay ?: "",
                        source = describeWidget(),
                        type = item.widgetSettings.code
                    )
                )
                presenter.handleWidgetClick(this, item.widgetSettings, actionType = 1)
            }
        }
        findViewById<RecyclerView>(R.id.rcvList).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val lm = findViewById<RecyclerView>(R.id.rcvList).layoutManager as LinearLayoutManager
                val index = lm.findFirstCompletelyVisibleItemPosition()
                if (index == -1 || currentIndex == index) return
                indexAdapter?.selectIndex(index)
                val item = listAdapter.data[index]
                bindConfigLayout(item)
                findViewById<TextView>(R.id.tvTitle).text = item.widgetSettings.name
                val tips = item.getDefaultTitle()
                if (tips.isEmpty()) {
                    findViewById<TextView>(R.id.tvTips).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tvTips).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvTips).text = tips
                }
                currentIndex = index
                prepareUnlockInfo()
                reportPageViews()
                applyButtonIcons(item.widgetSettings)
            }
        })
    }

    private fun bindConfigLayout(config: BaseWidgetConfigPage) {
        findViewById<WidgetDetailConfigLayout>(R.id.configContainer).attachProvider(config)
    }

    override fun initPage() {
        super.initPage()
        EventBus.getDefault().register(this)
        intent ?: return
        readIntentExtras(intent)
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                "",
                StringDecoder.decode(""),
                StringDecoder.decode(if (WidgetHelper.isPinWidgetSupported()) "" else "")
            )
        )
    }

    override fun onBackPressed() {
        if (!findViewById<WidgetDetailConfigLayout>(R.id.configContainer).isChangeFlag()) {
            super.onBackPressed()
            return
        }
        val widgetDesc = describeWidget()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                screen = widgetDesc,
                source = pendingUnlock?.currentWidgetCode ?: ""
            )
        )
        XPopup.Builder(this)
            .asCustom(
                CustomDialog(
                    this,
                    StringDecoder.decode(""),
                    "",
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    object : ResultCallback<Int> {
                        override fun call(result: Int) {
                            handleDialogResult(result)
                        }

                        fun handleDialogResult(result: Int) {
                            when (result) {
                                0 -> {
                                    val desc = describeWidget()
                                    AnalyticsEventTracker.trackEvent(
                                        StringDecoder.decode(""),
                                        AnalyticsEventTracker.buildJson(
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            screen = desc,
                                            source = pendingUnlock?.currentWidgetCode ?: ""
                                        )
                                    )
                                }
                                1 -> {
                                    val desc = describeWidget()
                                    AnalyticsEventTracker.trackEvent(
                                        StringDecoder.decode(""),
                                        AnalyticsEventTracker.buildJson(
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            screen = desc,
                                            source = pendingUnlock?.currentWidgetCode ?: ""
                                        )
                                    )
                                    finish()
                                }
                            }
                        }
                    }
                )
            )
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingUnlock = null
        mainHandler.removeCallbacks(pinOverTimeRunnable)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEffectPreview(fo: EffectPreviewEvent) {
        AvatarEnumResolver.applyEffect(this, findViewById<View>(R.id.effectsPreview), fo.effectId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rn: WidgetEvent) {
        mainHandler.removeCallbacks(pinOverTimeRunnable)
        findViewById<AddWidgetButton>(R.id.abAddToDesktop).showButton()
        val widgetDesc = describeWidget()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                screen = widgetDesc,
                source = pendingUnlock?.currentWidgetCode ?: ""
            )
        )
        if (sourceType == SOURCE_WIDGET) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        listAdapter.setList(ArrayList())
        readIntentExtras(intent)
        dispatchIntent(intent)
    }

    override fun onAction(actionId: Int) {
        if (currentIndex < 0 || currentIndex >= widgetList.size) return
        val item = widgetList[currentIndex]
        when (actionId) {
            0 -> if (sourceType == SOURCE_PIN) {
                if (item is QuickStartBarEditProvider) {
                    item.saveIconOnSaveMyWidget()
                }
                if (item is QuickStartGridProvider) {
                    item.saveIconOnSaveMyWidget()
                }
                val widgetInfo = item.saveWidgetCode()
                presenter.refreshWidget(widgetInfo)
                findViewById<WidgetDetailConfigLayout>(R.id.configContainer).saveConfigs()
            } else if (sourceType == SOURCE_WIDGET) {
                if (item is QuickStartBarEditProvider) {
                    item.saveIconOnSaveMyWidget()
                }
                if (item is QuickStartGridProvider) {
                    item.saveIconOnSaveMyWidget()
                }
                val widgetInfo = item.saveWidgetCode()
                presenter.loadWidgetFromDb(widgetInfo, 0)
                findViewById<WidgetDetailConfigLayout>(R.id.configContainer).saveConfigs()
            }
            1 -> if (sourceType == SOURCE_WIDGET) {
                val widgetInfo = item.saveWidgetCode()
                if (item is QuickStartBarEditProvider) {
                    item.saveIconOnSaveMyWidget()
                }
                if (item is QuickStartGridProvider) {
                    item.saveIconOnSaveMyWidget()
                }
                presenter.loadWidgetFromDb(widgetInfo, 1)
                findViewById<AddWidgetButton>(R.id.abAddToDesktop).showLoading()
                findViewById<WidgetDetailConfigLayout>(R.id.configContainer).saveConfigs()
            }
        }
    }

    private fun applyButtonIcons(a: WidgetInfo) {
        if (NewAppWidgetManager.isSupported() && a.type == 0 && !AppStateManager.isIaaMode()) {
            findViewById<AddWidgetButton>(R.id.abAddToDesktop).setIconVisible(View.VISIBLE)
            findViewById<AddWidgetButton>(R.id.abAddToDesktop).setIcon(R.mipmap.icon_play_widget_detail)
            findViewById<AddWidgetButton>(R.id.abSaveToMyWidget).setIconVisible(View.VISIBLE)
            findViewById<AddWidgetButton>(R.id.abSaveToMyWidget).setIcon(R.mipmap.icon_play_widget_detail)
        } else if (a.type == 1 && !AppStateManager.isVipUser()) {
            findViewById<AddWidgetButton>(R.id.abAddToDesktop).setIconVisible(View.VISIBLE)
            findViewById<AddWidgetButton>(R.id.abAddToDesktop).setIcon(R.mipmap.icon_vip_widget_detail)
            findViewById<AddWidgetButton>(R.id.abSaveToMyWidget).setIconVisible(View.VISIBLE)
            findViewById<AddWidgetButton>(R.id.abSaveToMyWidget).setIcon(R.mipmap.icon_vip_widget_detail)
        } else {
            findViewById<AddWidgetButton>(R.id.abAddToDesktop).setIconVisible(View.GONE)
            findViewById<AddWidgetButton>(R.id.abSaveToMyWidget).setIconVisible(View.GONE)
        }
    }

    override fun onWidgetListLoaded(list: List<WidgetInfoBean>) {
        AppStateManager.hideProgressBar(this)
        widgetList.clear()
        for (entry in list) {
            val provider = WidgetViewFactory.createEditProvider(entry.toMyAppWidgetPo()) ?: continue
            provider.scene = WidgetProviderScene.WIDGET_DETAIL
            widgetList.add(provider)
        }
        listAdapter.setList(widgetList)
        indexAdapter = IndexAdapter.create(this, findViewById<RecyclerView>(R.id.rcvIndexList), widgetList.size)
        findViewById<RecyclerView>(R.id.rcvList).post { scrollToCurrentWidget() }
    }

    override fun onWidgetLoaded(a: WidgetInfo) {
        AppStateManager.hideProgressBar(this)
        if (sourceType == SOURCE_PIN) {
            widgetList.clear()
            val provider = WidgetViewFactory.createEditProvider(a)
            if (provider != null) {
                provider.scene = WidgetProviderScene.WIDGET_DETAIL
                widgetList.add(provider)
            }
            listAdapter.setList(widgetList)
            indexAdapter = IndexAdapter.create(this, findViewById<RecyclerView>(R.id.rcvIndexList), widgetList.size)
            findViewById<RecyclerView?>(R.id.rcvList)?.post { scrollToTop() }
            fetchWidgetDetailIfNeeded(a.code)
        }
    }

    // Applies the loaded widget to the home screen widget that opened this page
    private fun fetchWidgetDetailIfNeeded(widgetCode: String) {
        if (sourceType == SOURCE_PIN && requestCode != -1 && appWidgetId != -1) {
            NewAppWidgetManager.refreshWidgetOfType(this, widgetCode, requestCode, appWidgetId)
        }
    }

    override fun onWidgetLoadFailed(reason: Int) {
        AppStateManager.hideProgressBar(this)
    }

    override fun onWidgetSaved(a: WidgetInfo, status: Int) {
        if (status == 0) {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    "",
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    pendingUnlock?.unlockWay ?: "",
                    type = describeWidget(),
                    extra1 = a.code
                )
            )
            ToastUtils.showShort(StringDecoder.decode(""))
            if (!WidgetHelper.isPinWidgetSupported() && sourceType == SOURCE_WIDGET) {
                postWidgetEvent()
            }
            if (sourceType == SOURCE_PIN) {
                EventBus.getDefault().post(WidgetConfig2(a.code))
            } else if (sourceType == SOURCE_WIDGET && unlockWay.isNotEmpty()) {
                EventBus.getDefault().post(WidgetConfig2(a.code))
            }
            finish()
        } else {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    "",
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    pendingUnlock?.unlockWay ?: "",
                    type = describeWidget(),
                    extra1 = a.code
                )
            )
            ToastUtils.showShort(StringDecoder.decode(""))
            findViewById<WidgetDetailConfigLayout>(R.id.configContainer).setChange(false)
            NewAppWidgetManager.requestPinWidget(this, a)
            mainHandler.postDelayed(pinOverTimeRunnable, 5000)
            if (sourceType == SOURCE_WIDGET && unlockWay.isNotEmpty()) {
                EventBus.getDefault().post(WidgetConfig2(a.code))
            }
        }
    }

    data class UnlockInfo(
        var currentWidgetCode: String = "",
        var unlockWay: String = "",
        var weakAct: WeakReference<WidgetDetailAct>? = null
    )
}
