package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Intent
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import unnamed.AppStateManager
import unnamed.StringDecoder

abstract class BaseWidgetActivity : BaseActivity() {

    companion object {

        @JvmField
        val EXTRA_TITLE = StringDecoder.decode("")
        @JvmField
        val EXTRA_TYPE = StringDecoder.decode("")
        @JvmField
        val EXTRA_SUBTITLE = StringDecoder.decode("")
        @JvmField
        val EXTRA_ID = StringDecoder.decode("")
        @JvmField
        val EXTRA_FLAGS = StringDecoder.decode("")
        @JvmField
        val EXTRA_SOURCE = StringDecoder.decode("")
        @JvmField
        val EXTRA_PATH = StringDecoder.decode("")
        @JvmField
        val EXTRA_URL = StringDecoder.decode("")
        @JvmField
        val EXTRA_POSITION = StringDecoder.decode("")
    }

    var title = ""
    var type = ""
    var subtitle = ""
    var source = ""
    open val defaultType: String
        get() = ""


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        parseIntent(intent)
    }

    override fun parseIntent() = parseIntent(intent)

    fun parseIntent(intent: Intent) {
        type = intent.getStringExtra(EXTRA_TYPE) ?: defaultType
        title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        subtitle = intent.getStringExtra(EXTRA_SUBTITLE) ?: ""
        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
    }


    fun updateVipIcon(bean: WidgetInfoBean, button: AddWidgetButton) {
        if (AppStateManager.isVipUser()) {
            button.setIconVisible(View.GONE)
        } else {
            if (NewAppWidgetManager.isSupported() && bean.vipStatus == 0) {
                button.setIconVisible(View.VISIBLE)
                button.setIcon(R.mipmap.icon_play_widget_detail)
            } else if (bean.vipStatus == 1 && !AppStateManager.hasAccessPermission()) {
                button.setIconVisible(View.VISIBLE)
                button.setIcon(R.mipmap.icon_vip_widget_detail)
            } else {
                button.setIconVisible(View.GONE)
            }
        }
    }

    override fun initialize() {
        super.initialize()
        val intent = getIntent()
        parseIntent(intent)
    }
}
