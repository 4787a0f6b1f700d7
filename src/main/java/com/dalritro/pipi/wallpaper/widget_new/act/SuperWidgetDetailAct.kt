package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import com.dalritro.pipi.wallpaper.widget_new.db.AppWidgetDatabase
import org.greenrobot.eventbus.EventBus
import unnamed.WidgetEvent
import unnamed.WidgetInfo
import unnamed.WidgetViewFactory

/**
 * The detail page of a 4x6 super widget: its full preview and a button that puts it on the desktop.
 * Opened for an empty desktop widget (an appWidgetId is given), the button fills that widget;
 * otherwise it asks the launcher to pin a new one.
 */
class SuperWidgetDetailAct : BaseActivity() {
    companion object {
        private const val EXTRA_CODE = "super_widget_code"
        private const val EXTRA_APP_WIDGET_ID = "super_widget_app_widget_id"

        fun launch(context: Context, widgetCode: String) = start(context, widgetCode, -1)

        fun startForAddWidget(context: Context, appWidgetId: Int, widgetCode: String) = start(context, widgetCode, appWidgetId)

        fun startForSmartWidget(context: Context, widgetCode: String) = start(context, widgetCode, -1)

        fun startForPreview(context: Context, selectedWidgetCode: String, widgetCode: String) = start(context, widgetCode, -1)

        private fun start(context: Context, widgetCode: String, appWidgetId: Int) {
            context.startActivity(Intent(context, SuperWidgetDetailAct::class.java).apply {
                putExtra(EXTRA_CODE, widgetCode)
                putExtra(EXTRA_APP_WIDGET_ID, appWidgetId)
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    private val widgetCode by lazy { intent.getStringExtra(EXTRA_CODE).orEmpty() }
    private val appWidgetId by lazy { intent.getIntExtra(EXTRA_APP_WIDGET_ID, -1) }

    override fun getLayoutId(): Int = R.layout.activity_super_widget_detail

    override fun initView() {
        WidgetViewFactory.createDetailView(this, WidgetInfoBean(widgetCode = widgetCode))
            ?.let { findViewById<FrameLayout>(R.id.flContainer).addView(it) }
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.close).setOnClickListener { finish() }
        findViewById<AddWidgetButton>(R.id.abAddToDesktop).setOnClickListener { addToDesktop() }
    }

    private fun addToDesktop() {
        val info = WidgetInfo(code = widgetCode, category = "46", updateTime = System.currentTimeMillis())
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<WidgetInfo?>() {
            override fun doInBackground(): WidgetInfo? {
                val dao = AppWidgetDatabase.getInstance().widgetConfigDao
                return dao.findById(dao.insert(info).toInt())
            }

            override fun onSuccess(result: WidgetInfo?) {
                val saved = result ?: return
                if (appWidgetId != -1) {
                    NewAppWidgetManager.addWidget(this@SuperWidgetDetailAct, saved, appWidgetId)
                    EventBus.getDefault().post(WidgetEvent(saved.id, appWidgetId))
                    finish()
                } else if (!NewAppWidgetManager.requestPinWidget(this@SuperWidgetDetailAct, saved)) {
                    ToastUtils.showShort(R.string.widget_pin_unsupported)
                }
            }
        })
    }
}
