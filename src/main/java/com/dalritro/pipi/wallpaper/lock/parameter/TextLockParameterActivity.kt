package com.dalritro.pipi.wallpaper.lock.parameter

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.lock.TextLockResetAct
import com.dalritro.pipi.wallpaper.lock.dialog.PwdProtectDialog
import com.dalritro.pipi.wallpaper.lock.dialog.TextLockSelectAppDialog
import com.lxj.xpopup.XPopup

/** The text lock settings: reset the pattern, the secret question, and the locked apps. */
class TextLockParameterActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TextLockParameterActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_text_lock_parameter

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvParameterBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvParameterReset).setOnClickListener { TextLockResetAct.start(this) }
        findViewById<TextView>(R.id.tvParameterSecret).setOnClickListener {
            XPopup.Builder(this).asCustom(PwdProtectDialog(this) {}).show()
        }
        findViewById<TextView>(R.id.tvParameterApps).setOnClickListener {
            XPopup.Builder(this).asCustom(TextLockSelectAppDialog(this, PageTag.LOCK_SETTING_PARAMETER) { apps ->
                TextLockManager.saveAppPackageNames(apps)
            }).show()
        }
    }
}
