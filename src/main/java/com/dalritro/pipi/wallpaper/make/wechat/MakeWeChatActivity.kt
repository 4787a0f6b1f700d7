package com.dalritro.pipi.wallpaper.make.wechat

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.TextureView
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar
import com.dalritro.pipi.wallpaper.decorate.AppSwitchActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import unnamed.AnalyticsEventTracker
import com.lxj.xpopup.XPopup
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.SwitchSettings

/**
 * Description 如何制作微信、qq壁纸的activity
 */
class MakeWeChatActivity : MakeVideoActivity() {

    private var progress = 100

    override fun getLayoutId(): Int {
        return R.layout.activity_make_wechat
    }

    override fun initViews() {
        super.initViews()
        this.findViewById<ImageView>(R.id.ivClose).visibility = View.GONE


    }

    override fun bindListeners() {
        this.findViewById<LinearLayout?>(R.id.llBackTitle)?.setOnClickListener {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""), getPageName(), StringDecoder.decode(""), StringDecoder.decode("")
            ))
            finish()
        }
        this.findViewById<DragProgressBar>(R.id.dragProgress).setProgressCallBack(object : DragProgressBar.ProgressCallback {
            override fun onProgressChanged(currentValue: Int) {
                progress = currentValue
                val currentProgress = "$currentValue%"
                runOnUiThread {
                    this@MakeWeChatActivity.findViewById<TextView>(R.id.tvAlphaNum).text = currentProgress
                    val makeWeChatPlayerView = this@MakeWeChatActivity.findViewById<TextureView>(R.id.makeWeChatPlayerView)
                    makeWeChatPlayerView.alpha = 0.4f + (currentValue.toFloat() / 100) * 0.4f
                    Log.e(StringDecoder.decode(""), StringDecoder.decode("") + makeWeChatPlayerView.alpha)
                }
            }

        })
        this.findViewById<ImageView>(R.id.imgSwitchDetail).setOnClickListener {
            startActivity(Intent(this, AppSwitchActivity::class.java))
        }
        this.findViewById<RadioGroup>(R.id.rgDecorate).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbWx -> this.findViewById<ImageView>(R.id.imgPreView).setImageResource(R.mipmap.bg_decorate_pre_wx)
                R.id.rbQq -> this.findViewById<ImageView>(R.id.imgPreView).setImageResource(R.mipmap.bg_decorate_pre_qq)
            }
        }
    }

    override fun getPageName(): String {
        return StringDecoder.decode("")
    }

    override fun initPlayerView() {
        super.initPlayerView()
        exoPlayer.setVideoTextureView(this.findViewById<TextureView>(R.id.makeWeChatPlayerView))
    }

    private var flagEnabled = false

    override fun setPlayerReady(ready: Boolean) {
        this.flagEnabled = ready
    }

    override fun isPlayerReady(): Boolean {
        return flagEnabled
    }

    override fun onSaveWallpaper() {
        SwitchSettings.isWxChecked = this.findViewById<CheckBox>(R.id.cbWxChoose).isChecked
        SwitchSettings.isQqChecked = this.findViewById<CheckBox>(R.id.cbQqChoose).isChecked
        SwitchSettings.setProgress(progress)
        val wallPaperBean = WallPaperBean()
        wallPaperBean.userMakeWallpaper = true
        wallPaperBean.userMakeWallpaperId = buildOutputFileName()
        SwitchSettings.saveWallPaper(this, wallPaperBean)

        val customDialog = MakeWallpaperSetUpDialog(this, SetUpDialogType.success, null, getPageName())
        XPopup.Builder(this)
            .setCancelable(false)
            .asCustom(customDialog)
            .show()

    }

    override fun onSaveStart() {
        if (!this.findViewById<CheckBox>(R.id.cbWxChoose).isChecked && !this.findViewById<CheckBox>(R.id.cbQqChoose).isChecked) {
            ToastUtils.showShort(StringDecoder.decode(""))
            return
        }
        if (hasOverlayPermission()) {
            super.onSaveStart()
        } else {
            // 请求悬浮窗权限逻辑
            SwitchSettings.requestPermission(this, object : ResultCallback<Int> {
                override fun call(value: Int) {
                    val resultCode = value
                    // 在这里处理结果代码
                    handleOverlayPermissionResult(resultCode)
                }
            })
        }
    }

    private fun hasOverlayPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //没有悬浮窗权限需去开启
            PermissionUtils.isGrantedDrawOverlays() && SwitchSettings.isAccessibilityEnabled(this)
        } else false
    }

    private fun handleOverlayPermissionResult(resultCode: Int) {
        // 处理请求结果逻辑
        if (resultCode == 1) {
            // 悬浮窗权限已被允许
            super.onSaveStart()
        } else {
            // 悬浮窗权限被拒绝
            ToastUtils.showShort(StringDecoder.decode(""))
            val customDialog = MakeWallpaperSetUpDialog(this, SetUpDialogType.failure, null)
            XPopup.Builder(this)
                .setCancelable(false)
                .asCustom(customDialog)
                .show()
        }
    }
}
