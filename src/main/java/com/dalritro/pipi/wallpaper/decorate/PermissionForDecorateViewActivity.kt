package com.dalritro.pipi.wallpaper.decorate

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.LinkType
import com.dalritro.pipi.wallpaper.base.VoiceHintHelper
import com.dalritro.pipi.wallpaper.base.constants.Tag

import com.lxj.xpopup.XPopup
import unnamed.DialogManager
import unnamed.ResultCallback
import unnamed.AnalyticsEventTracker
import unnamed.ActionLogger
import unnamed.StringDecoder
import unnamed.SwitchSettings
import unnamed.ServiceLauncher

/**
 * @Describe 桌面美化权限界面
 */
class PermissionForDecorateViewActivity : BaseActivity() {
	override fun getLayoutId(): Int = R.layout.activity_permission_for_decorate_view
	override fun bindClickListeners() {
		findViewById<LinearLayout>(R.id.llBackTitle)?.setOnClickListener { v -> onBackClick(this, v) }
		findViewById<TextView>(R.id.tvFloat).setOnClickListener { v -> onFloatClick(this, v) }
		findViewById<TextView>(R.id.tvAccessible).setOnClickListener { v -> onAccessibilityClick(this, v) }
		findViewById<TextView>(R.id.tvQQGroup).setOnClickListener { v -> onQqGroupClick(this, v) }
		findViewById<TextView>(R.id.tvCourse).setOnClickListener { v -> onCourseClick(this, v) }
	}

	private fun onBackClick(activity: PermissionForDecorateViewActivity, view: View) {
		AnalyticsEventTracker.trackEvent(StringDecoder.decode(""),
				AnalyticsEventTracker.buildJson(StringDecoder.decode(""),
						StringDecoder.decode(""),
						StringDecoder.decode(""),
						StringDecoder.decode("")))
		activity.handleBack()
	}

	private fun onFloatClick(activity: PermissionForDecorateViewActivity, view: View) {
		AnalyticsEventTracker.trackEvent(StringDecoder.decode(""),
				AnalyticsEventTracker.buildJson(StringDecoder.decode(""),
						StringDecoder.decode(""),
						StringDecoder.decode(""),
						StringDecoder.decode("")))
		if (activity.isFloatPermissionGranted()) return

		ActionLogger.enableSkipAds()
		VoiceHintHelper.playVoiceHint(activity, VoiceHintHelper.SceneType.FLOAT)
		PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
			override fun onGranted() {}
			override fun onDenied() {
				ToastUtils.showShort(StringDecoder.decode(""))
			}
		})
	}

	private fun onAccessibilityClick(activity: PermissionForDecorateViewActivity, view: View) {
		AnalyticsEventTracker.trackEvent(StringDecoder.decode(""),
				AnalyticsEventTracker.buildJson(StringDecoder.decode(""),
						StringDecoder.decode(""),
						StringDecoder.decode(""),
						StringDecoder.decode("")))
		if (SwitchSettings.isAccessibilityEnabled(activity)) return

		ActionLogger.enableSkipAds()
		VoiceHintHelper.playVoiceHint(activity, VoiceHintHelper.SceneType.ACCESSIBILITY)
		SwitchSettings.openAccessibilitySettings(activity)
	}

	private fun onQqGroupClick(activity: PermissionForDecorateViewActivity, view: View) {
		ServiceLauncher.launch(activity, LinkType.QQ_GROUP)
	}

	private fun onCourseClick(activity: PermissionForDecorateViewActivity, view: View) {
		activity.startActivity(Intent(activity, Course4DecorateAct::class.java))
	}

	override fun onBackPressed() {
		handleBack()
	}

	override fun onDestroy() {
		super.onDestroy()
		if (isAllPermissionGranted()) {
			SwitchSettings.notifyPermissionGranted()
		} else {
			SwitchSettings.notifyPermissionFailed()
		}
	}

	override fun onStart() {
		super.onStart()
		AnalyticsEventTracker.trackEvent(StringDecoder.decode(""),
				AnalyticsEventTracker.buildJson(
						StringDecoder.decode(""),
						StringDecoder.decode(""),
						action = StringDecoder.decode("")))
		if (refreshAccessibilityState() and refreshFloatPermissionState()) {
			finish()
		}
	}

	override fun refreshTexts() {
		super.refreshTexts()
		findViewById<TextView>(R.id.tv22).text = StringDecoder.decode("") + StringUtils.getString(R.string.app_name) + StringDecoder.decode("")
		findViewById<TextView>(R.id.tv32).text = StringDecoder.decode("") + StringUtils.getString(R.string.app_name) + StringDecoder.decode("")
		findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")
	}

	/**
	 * 刷新无障碍状态
	 * @return true:已经授权 false:未授权
	 */
	private fun refreshAccessibilityState(): Boolean {
		val isGranted = SwitchSettings.isAccessibilityEnabled(this)
		if (isGranted) {
			//已授权
			findViewById<ConstraintLayout>(R.id.clAccessible).setBackgroundResource(R.drawable.bg_white_c16)
			findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_permission_decorate_accessible_black)
			findViewById<TextView>(R.id.tv21).setTextColor(Color.parseColor(StringDecoder.decode("")))
			findViewById<TextView>(R.id.tv22).setTextColor(Color.parseColor(StringDecoder.decode("")))
			findViewById<TextView>(R.id.tv22).text = StringDecoder.decode("")
			findViewById<TextView>(R.id.tvAccessible).setBackgroundResource(R.mipmap.ic_permission_decorate_grant)
			findViewById<TextView>(R.id.tvAccessible).text = ""
			findViewById<TextView>(R.id.tvAccessible).isClickable = false
			AnalyticsEventTracker.trackEvent(StringDecoder.decode(""),
					AnalyticsEventTracker.buildJson(StringDecoder.decode(""),
							StringDecoder.decode(""),
							StringDecoder.decode(""),
							StringDecoder.decode("")))
		} else {
			//未授权
			findViewById<ConstraintLayout>(R.id.clAccessible).setBackgroundResource(R.drawable.bg_5687ff_c16)
			findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_permission_decorate_accessible)
			findViewById<TextView>(R.id.tv21).setTextColor(Color.parseColor(StringDecoder.decode("")))
			findViewById<TextView>(R.id.tv22).setTextColor(Color.parseColor(StringDecoder.decode("")))
			findViewById<TextView>(R.id.tv22).text = SpanUtils.with(findViewById<TextView>(R.id.tv2))
					.append(StringDecoder.decode(""))
					.append("【" + resources.getString(R.string.app_name) + "】")
					.setForegroundColor(Color.parseColor(StringDecoder.decode("")))
					.append(StringDecoder.decode(""))
					.create()
			findViewById<TextView>(R.id.tvAccessible).setBackgroundResource(R.drawable.bg_white_c16)
			findViewById<TextView>(R.id.tvAccessible).text = StringDecoder.decode("")
			findViewById<TextView>(R.id.tvAccessible).isClickable = true
		}
		return isGranted
	}

	/**
	 * 刷新浮窗权限状态
	 * @return true:已经授权 false:未授权
	 */
	private fun refreshFloatPermissionState(): Boolean {
		val isGranted = isFloatPermissionGranted()
		if (isGranted) {
			//已授权
			findViewById<ConstraintLayout>(R.id.clFloat).setBackgroundResource(R.drawable.bg_white_c16)
			findViewById<ImageView>(R.id.img31).setImageResource(R.mipmap.ic_permission_decorate_float_black)
			findViewById<TextView>(R.id.tv31).setTextColor(Color.parseColor(StringDecoder.decode("")))
			findViewById<TextView>(R.id.tv32).setTextColor(Color.parseColor(StringDecoder.decode("")))
			findViewById<TextView>(R.id.tv32).text = StringDecoder.decode("")
			findViewById<TextView>(R.id.tvFloat).setBackgroundResource(R.mipmap.ic_permission_decorate_grant)
			findViewById<TextView>(R.id.tvFloat).text = ""
			findViewById<TextView>(R.id.tvFloat).isClickable = false
			AnalyticsEventTracker.trackEvent(StringDecoder.decode(""),
					AnalyticsEventTracker.buildJson(StringDecoder.decode(""),
							StringDecoder.decode(""),
							StringDecoder.decode(""),
							StringDecoder.decode("")))
		} else {
			//未授权
			findViewById<ConstraintLayout>(R.id.clFloat).setBackgroundResource(R.drawable.bg_5687ff_c16)
			findViewById<ImageView>(R.id.img31).setImageResource(R.mipmap.ic_permission_decorate_float)
			findViewById<TextView>(R.id.tv31).setTextColor(Color.parseColor(StringDecoder.decode("")))
			findViewById<TextView>(R.id.tv32).setTextColor(Color.parseColor(StringDecoder.decode("")))
			findViewById<TextView>(R.id.tv32).text = SpanUtils.with(findViewById<TextView>(R.id.tv2))
					.append(StringDecoder.decode(""))
					.append(resources.getString(R.string.app_name))
					.setForegroundColor(Color.parseColor(StringDecoder.decode("")))
					.append(StringDecoder.decode(""))
					.create()
			findViewById<TextView>(R.id.tvFloat).setBackgroundResource(R.drawable.bg_white_c16)
			findViewById<TextView>(R.id.tvFloat).text = StringDecoder.decode("")
			findViewById<TextView>(R.id.tvFloat).isClickable = true
		}
		return isGranted
	}

	/**
	 * 展示教程弹窗
	 */
	private fun showCourseDialog() {
		DialogManager.showDialog(this)
	}

	/**
	 * 展示弹窗
	 */
	private fun showRetainDialog() {
		XPopup.Builder(this).asCustom(
				RetainUser4DecoratePermissionDialog(this, object : ResultCallback<RetainUser4DecoratePermissionDialog.EventType> {
					override fun call(type: RetainUser4DecoratePermissionDialog.EventType) {
						when (type) {
							RetainUser4DecoratePermissionDialog.EventType.BACK -> finish()
							RetainUser4DecoratePermissionDialog.EventType.COURSE -> openCourseFromDialog(this@PermissionForDecorateViewActivity)
							else -> {}
						}
					}
				})
		).show()
	}

	/**
	 * 处理返回键的触发
	 */
	fun handleBack() {
		if (isDomesticRom() && !isAllPermissionGranted()) {
			showRetainDialog()
		} else {
			super.onBackPressed()
		}
	}

	fun isAllPermissionGranted() = isFloatPermissionGranted() && SwitchSettings.isAccessibilityEnabled(this)
	fun isDomesticRom(): Boolean {
		Tag.log(StringDecoder.decode("") + RomUtils.getRomInfo().name)
		return  RomUtils.isHuawei()
				|| StringDecoder.decode("") == RomUtils.getRomInfo().name
				|| RomUtils.isOppo()
				|| RomUtils.isVivo()
				|| RomUtils.isXiaomi()
	}

	private fun isFloatPermissionGranted() = (Build.VERSION.SDK_INT < 23 || PermissionUtils.isGrantedDrawOverlays())

	companion object {
		/**
		 * 供弹窗回调展示教程弹窗
		 */
		@JvmStatic
		fun openCourseFromDialog(activity: PermissionForDecorateViewActivity) {
			activity.showCourseDialog()
		}
	}
}
