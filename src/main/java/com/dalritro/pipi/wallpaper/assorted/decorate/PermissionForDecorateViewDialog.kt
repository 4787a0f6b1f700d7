package com.dalritro.pipi.wallpaper.assorted.decorate

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.decorate.Course4DecorateAct

import unnamed.ActionLogger
import unnamed.StringDecoder
import unnamed.SwitchSettings

class PermissionForDecorateViewDialog(activity: Activity, val listener: () -> Unit) : BaseBottomPopupView(activity) {

    var mContext: Activity = activity

    companion object {
        private fun openCourse(dialog: PermissionForDecorateViewDialog, view: View) {
            dialog.mContext.startActivity(Intent(dialog.mContext, Course4DecorateAct::class.java))
        }

        private fun onFloatClick(dialog: PermissionForDecorateViewDialog, view: View) {
            if (!dialog.isFloatPermissionGranted()) {
                ActionLogger.enableSkipAds()
                PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                    }

                    override fun onDenied() {
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                })
            } else {
                // 判断权限状态
                if (AssortedDecorate.OverlayPermissionChecker.canDecorate(dialog.mContext))
                    dialog.dismiss()
            }
        }

        private fun onAccessibleClick(dialog: PermissionForDecorateViewDialog, view: View) {
            if (!SwitchSettings.isAccessibilityEnabled(dialog.mContext)) {
                ActionLogger.enableSkipAds()
                SwitchSettings.openAccessibilitySettings(dialog.mContext)
            } else {
                // 判断权限状态
                if (AssortedDecorate.OverlayPermissionChecker.canDecorate(dialog.mContext))
                    dialog.dismiss()
            }
        }

        private fun onCloseClick(dialog: PermissionForDecorateViewDialog, view: View) {
            dialog.dismiss()
        }
    }

    private fun bindClicks() {
        findViewById<TextView>(R.id.tvFloat).setOnClickListener { view -> onFloatClick(this, view) }
        findViewById<TextView>(R.id.tvAccessible).setOnClickListener { view -> onAccessibleClick(this, view) }
        findViewById<TextView>(R.id.tvCourse).setOnClickListener { view -> openCourse(this, view) }
        findViewById<ImageView>(R.id.close).setOnClickListener { view -> onCloseClick(this, view) }
    }

    override fun onCreate() {
        bindClicks()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        refreshAccessibleItem()
        refreshFloatItem()
    }

    private fun refreshFloatItem(): Boolean {
        val isGrantedFloat = isFloatPermissionGranted()
        if (isGrantedFloat) {
            findViewById<ConstraintLayout>(R.id.clFloat).setBackgroundResource(R.drawable.bg_white_c16)
            findViewById<ImageView>(R.id.img31).setImageResource(R.mipmap.ic_permission_decorate_float_black)
            findViewById<TextView>(R.id.tv31).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<TextView>(R.id.tv32).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<TextView>(R.id.tv32).text = StringDecoder.decode("")

            findViewById<TextView>(R.id.tvFloat).setBackgroundResource(R.mipmap.ic_permission_decorate_grant)
            findViewById<TextView>(R.id.tvFloat).text = ""
            findViewById<TextView>(R.id.tvFloat).isClickable = false
        } else {
            findViewById<ConstraintLayout>(R.id.clFloat).setBackgroundResource(R.drawable.bg_5687ff_c16)
            findViewById<ImageView>(R.id.img31).setImageResource(R.mipmap.ic_permission_decorate_float)
            findViewById<TextView>(R.id.tv31).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<TextView>(R.id.tv32).setTextColor(Color.parseColor(StringDecoder.decode("")))

            findViewById<TextView>(R.id.tv32).text = SpanUtils.with(findViewById(R.id.tv32))
                    .append(StringDecoder.decode(""))
                    .append(resources.getString(R.string.app_name))
                    .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                    .append(StringDecoder.decode(""))
                    .create()

            findViewById<TextView>(R.id.tvFloat).setBackgroundResource(R.drawable.bg_white_c16)
            findViewById<TextView>(R.id.tvFloat).text = StringDecoder.decode("")
            findViewById<TextView>(R.id.tvFloat).isClickable = true
        }
        return isGrantedFloat
    }

    /**
     * 刷新无障碍权限
     */
    private fun refreshAccessibleItem(): Boolean {
        val isGrantedAccessible = SwitchSettings.isAccessibilityEnabled(context)
        if (isGrantedAccessible) {
            findViewById<ConstraintLayout>(R.id.clAccessible).setBackgroundResource(R.drawable.bg_white_c16)
            findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_permission_decorate_accessible_black)
            findViewById<TextView>(R.id.tv21).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<TextView>(R.id.tv22).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<TextView>(R.id.tv22).text = StringDecoder.decode("")

            findViewById<TextView>(R.id.tvAccessible).setBackgroundResource(R.mipmap.ic_permission_decorate_grant)
            findViewById<TextView>(R.id.tvAccessible).text = ""
            findViewById<TextView>(R.id.tvAccessible).isClickable = false
        } else {
            findViewById<ConstraintLayout>(R.id.clAccessible).setBackgroundResource(R.drawable.bg_5687ff_c16)
            findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_permission_decorate_accessible)
            findViewById<TextView>(R.id.tv21).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<TextView>(R.id.tv22).setTextColor(Color.parseColor(StringDecoder.decode("")))

            findViewById<TextView>(R.id.tv22).text = SpanUtils.with(findViewById(R.id.tv22))
                    .append(StringDecoder.decode(""))
                    .append("【${resources.getString(R.string.app_name)}】")
                    .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                    .append(StringDecoder.decode(""))
                    .create()

            findViewById<TextView>(R.id.tvAccessible).setBackgroundResource(R.drawable.bg_white_c16)
            findViewById<TextView>(R.id.tvAccessible).text = StringDecoder.decode("")
            findViewById<TextView>(R.id.tvAccessible).isClickable = true
        }
        return isGrantedAccessible
    }

    override fun onDismiss() {
        super.onDismiss()
        if (AssortedDecorate.OverlayPermissionChecker.canDecorate(mContext)) {
            listener.invoke()
        }
    }

    /**
     * ============================================ 工具方法 ============================================
     */

    /**
     * 悬浮窗权限是否授予
     */
    private fun isFloatPermissionGranted(): Boolean {
        // 检测悬浮窗权限
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.isGrantedDrawOverlays()
        } else {
            true
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_permission_for_decorate_view
    }
}
