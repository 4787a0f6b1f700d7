package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getPixelDimension
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.adapter.AirpodsStyleAdapter
import com.dalritro.pipi.wallpaper.widget_new.bean.AirpodsConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomEditText
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsPopView
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsView
import com.dalritro.pipi.wallpaper.widget_new.dialog.AirpodsPermissionDialog
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsManager
import unnamed.AirpodsCallback
import unnamed.AirpodsItem
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import com.lxj.xpopup.XPopup
import unnamed.DialogManager
import unnamed.IslandWidgetManager
import unnamed.ResultCallback
import unnamed.StringDecoder

class AirpodsMainAct : BaseWidgetActivity(), AirpodsCallback {

    private val presenter by lazy { IslandWidgetManager().apply { setAirpodsCallbackNotNull(this@AirpodsMainAct) } }
    private val adapter = AirpodsStyleAdapter()
    private var widgetCode = ""
    private var statusHint = ""
    private var subtitle2 = ""

    companion object {
        fun start(context: Context, id: String) {
            val intent = Intent(context, AirpodsMainAct::class.java)
            intent.putExtra(StringDecoder.decode(""), id)
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun startWithMode(context: Context, path: String, id: String) {
            val intent = Intent(context, AirpodsMainAct::class.java)
            intent.putExtra(StringDecoder.decode(""), id)
            intent.putExtra(StringDecoder.decode(""), path)
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            context.startActivity(intent)
        }

        fun startFromWidget(context: Context, id: String) {
            val intent = Intent(context, AirpodsMainAct::class.java)
            intent.putExtra(StringDecoder.decode(""), id)
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated from saved state: restart the app from the launcher
        if (savedInstanceState != null) {
            ActivityUtils.finishAllActivities()
            val intent = Intent(this, MyLauncherActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), true)
            startActivity(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        reloadConfig()
    }

    private fun logEvent(
        category: String,
        action: String = StringDecoder.decode(""),
        label: String = "",
        value: String = "",
        pageName: String = StringDecoder.decode("")
    ) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                pageName,
                category,
                action,
                label,
                statusHint,
                type = subtitle2,
                extra1 = value,
                extra2 = widgetCode
            )
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_airpods_main

    override fun setupViews() {
        super.setupViews()
        val panelSize = getPixelDimension( R.dimen.pipi_dp_360)
        findViewById<WidgetScaleLayout>(R.id.wsAirpodsContainer).setForceWidgetSize(intArrayOf(panelSize, panelSize))
        reloadConfig()
        findViewById<RecyclerView>(R.id.rvStyle).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rvStyle).adapter = adapter

        SpanUtils.with(findViewById<TextView>(R.id.tvPreview))
            .append(StringDecoder.decode("")).setUnderline().create()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            findViewById<TextView>(R.id.tvProblem).visibility = View.GONE
            findViewById<TextView>(R.id.tvProblemD).visibility = View.GONE
            return
        }
        SpanUtils.with(findViewById<TextView>(R.id.tvProblemD))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(StringDecoder.decode("")).setFontSize(14, true)
            .setClickSpan(Color.parseColor(StringDecoder.decode("")), false) {
                DialogManager.showDialog(this)
            }
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .create()
    }

    override fun bindListeners() {
        super.bindListeners()
        findViewById<ImageView>(R.id.close).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvPreview).setOnClickListener {
            logEvent(StringDecoder.decode(""))
            findViewById<AirpodsPopView>(R.id.airpodsPopView).visibility = View.VISIBLE
            findViewById<AirpodsPopView>(R.id.airpodsPopView).show()
        }
        findViewById<TextView>(R.id.tvClose).setOnClickListener {
            AirpodsManager.getInstance().clearConfig()
            reloadConfig()
        }
        findViewById<AddWidgetButton>(R.id.abSetting).setOnClickListener {
            logEvent(StringDecoder.decode(""))
            val airpods = adapter.selectedItem ?: return@setOnClickListener

            presenter.handleWidgetClick(this, compat = airpods.widgetInfo, actionType = 4)
        }
        findViewById<AirpodsPopView>(R.id.airpodsPopView).onDismissListener = (object : AirpodsPopView.OnDismissListener {
            override fun onDismiss() {
                findViewById<AirpodsPopView>(R.id.airpodsPopView).visibility = View.GONE
            }
        })
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            if (item.widgetInfo.widgetCode == adapter.selectedItem?.widgetInfo?.widgetCode) return@setOnItemClickListener
            val value = adapter.data[position]
            val widgetItem = value.style
            findViewById<AirpodsView>(R.id.airpodsPreview).setStyle(widgetItem.resName)
            selectStyle(position)
            logEvent(StringDecoder.decode(""), label = widgetItem.recordName)

        }
        findViewById<CustomEditText>(R.id.etName).setOnTextChangeListener(object : CustomEditText.TextChangeListener {
            override fun onTextChange(text: String) {
                updateCustomName(text)
            }
        })
    }

    override fun initData() {
        super.initData()
        AppStateManager.showProgressBar(activity = this)
        presenter.fetchAirpodsWidgets()
    }

    override fun onAirpodsLoaded(airpodsWidgets: ArrayList<AirpodsItem>) {
        AppStateManager.hideProgressBar(this)
        if (airpodsWidgets.isEmpty()) return
        adapter.setList(airpodsWidgets)
        selectStyle(airpodsWidgets.indexOfFirst { i -> i.widgetInfo.widgetCode == type }.takeIf { it >= 0 } ?: 0)
        logEvent(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun onAction(permissions: Int) {
        val dialog = AirpodsPermissionDialog(this, subtitle2, widgetCode, statusHint, object : ResultCallback<Int> {
            override fun call(result: Int) {
                if (result == 0) {
                    saveConfig()
                }
            }
        })
        val dialogBuilder = XPopup.Builder(this)
        dialogBuilder.asCustom(dialog).show()
    }

    override fun onError(code: Int) {
        AppStateManager.hideProgressBar(this);
    }

    private fun selectStyle(position: Int) {
        adapter.setSelectedPosition(position)
        val selected = adapter.selectedItem ?: run {
            return
        }

        super.updateVipIcon(selected.widgetInfo, findViewById<AddWidgetButton>(R.id.abSetting))

        findViewById<AirpodsView>(R.id.airpodsPreview).setStyle(selected.widgetInfo.widgetCode ?: "")
        findViewById<AirpodsView>(R.id.airpodsPreview).setBattery(100, true)
        findViewById<AirpodsPopView>(R.id.airpodsPopView).setAirpodsStyle(selected.widgetInfo.widgetCode ?: "")
        findViewById<AirpodsPopView>(R.id.airpodsPopView).setBattery(100, true)
        updateCustomName(findViewById<CustomEditText>(R.id.etName).text.toString())
        updateSubtitle()
    }

    private fun reloadConfig() {
        refreshCloseVisibility()
        val config = AirpodsManager.getInstance().loadConfig()
        findViewById<CustomEditText>(R.id.etName).setText(config.customName)
        adapter.setUsedWidgetCode(config.widgetCode)
    }

    private fun updateCustomName(name: String) {
        val displayName = if (name.isEmpty()) StringDecoder.decode("") else name
        findViewById<AirpodsPopView>(R.id.airpodsPopView).setName(displayName)
        findViewById<AirpodsView>(R.id.airpodsPreview).setName(displayName)
    }

    private fun updateSubtitle() {
        val selected = adapter.selectedItem ?: return
        widgetCode = selected.widgetInfo.widgetCode ?: ""
        subtitle2 = when (source) {
            StringDecoder.decode("") -> if (widgetCode != type) StringDecoder.decode("") + type else StringDecoder.decode("") + subtitle
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> ""
        }

        val vipCheck = selected.widgetInfo.vipStatus ?: 2
        statusHint =
            if (AppStateManager.isVipUser() || vipCheck == 2) StringDecoder.decode("") else if (vipCheck == 0) if (!NewAppWidgetManager.isSupported()) StringDecoder.decode("") else StringDecoder.decode("") else if (vipCheck == 1) StringDecoder.decode("") else ""
    }

    private fun saveConfig() {
        val selected = adapter.selectedItem ?: return
        val config = AirpodsConfig(selected.widgetInfo.widgetCode ?: "", findViewById<CustomEditText>(R.id.etName).getText()?.toString() ?: "")
        AirpodsManager.getInstance().saveConfig(config)
        ToastUtils.showShort(StringDecoder.decode(""))
        reloadConfig()
        logEvent("", StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(if (config.customName.length > 0) "" else ""))
    }

    private fun refreshCloseVisibility() {
        val hasConfig = AirpodsManager.getInstance().hasConfig()
        findViewById<TextView>(R.id.tvClose).visibility = if (hasConfig) View.VISIBLE else View.GONE
    }
}
