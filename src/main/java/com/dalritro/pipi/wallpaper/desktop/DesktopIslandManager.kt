package com.dalritro.pipi.wallpaper.desktop

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.desktop.bean.DesktopIsLandBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The desktop island: a pill laid over the home screen at the place, size and scale saved from its
 * page, showing the date when that is switched on. The settings live in SPUtils. The pill shows while
 * the island is enabled, the app may draw over other apps and the home screen is in front (the
 * accessibility service reports the app in front).
 */
object DesktopIslandManager {
    private val prefs get() = SPUtils.getInstance("desktop_island")
    private var application: Application? = null
    private var islandView: TextView? = null
    private var homeInFront = false

    fun init(application: Application) {
        this.application = application
    }

    fun setIslandScale(progress: Int) = prefs.put("scale", progress)
    fun getIslandScale(): Int = prefs.getInt("scale", 50)
    fun setIslandPosX(progress: Int) = prefs.put("posX", progress)
    fun getIslandPosX(): Int = prefs.getInt("posX", 50)
    fun setIslandPosY(progress: Int) = prefs.put("posY", progress)
    fun getIslandPosY(): Int = prefs.getInt("posY", 50)

    fun setDateShown() = prefs.put("date", true)
    fun resetDateShown() = prefs.put("date", false)
    fun isDateShown(): Boolean = prefs.getBoolean("date", false)

    fun setChargeShown() = prefs.put("chargeShown", true)
    fun clearChargeShown() = prefs.put("chargeShown", false)
    fun isChargeShown(): Boolean = prefs.getBoolean("chargeShown", false)

    fun enableChargeIsland() = prefs.put("charge", true)
    fun disableChargeIsland() = prefs.put("charge", false)
    fun isChargeEnabled(): Boolean = prefs.getBoolean("charge", false)

    fun setIslandBean(bean: DesktopIsLandBean) = prefs.put("bean", GsonUtils.toJson(bean))
    fun setIslandPet(code: String) = prefs.put("pet", code)
    fun getIslandPet(): String = prefs.getString("pet", "")

    fun isIslandEnabled(): Boolean = prefs.getBoolean("enabled", false)

    fun startIslandFromActivity(activity: Activity) {
        application = activity.application
        prefs.put("enabled", true)
        refresh()
    }

    fun disableIsland() {
        prefs.put("enabled", false)
        refresh()
    }

    fun onForegroundAppChanged(packageName: String) {
        val app = application ?: return
        val home = app.packageManager.resolveActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0)
        homeInFront = packageName == home?.activityInfo?.packageName
        refresh()
    }

    private fun refresh() {
        val app = application ?: return
        val windowManager = app.getSystemService(WindowManager::class.java)
        islandView?.let { windowManager.removeView(it) }
        islandView = null
        if (!isIslandEnabled() || !homeInFront || !Settings.canDrawOverlays(app)) return
        val bean = GsonUtils.fromJson(prefs.getString("bean", ""), DesktopIsLandBean::class.java)
        val view = TextView(app).apply {
            text = if (isDateShown()) SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date()) else ""
            setTextColor(0xFFFFFFFF.toInt())
            gravity = Gravity.CENTER
            background = GradientDrawable().apply { setColor(0xFF000000.toInt()); cornerRadius = 100f }
            scaleX = bean?.scale ?: 1f
            scaleY = bean?.scale ?: 1f
        }
        val type = if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(
            bean?.width ?: WindowManager.LayoutParams.WRAP_CONTENT, bean?.height ?: WindowManager.LayoutParams.WRAP_CONTENT,
            type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP or Gravity.START
            x = bean?.x?.toInt() ?: 0
            y = bean?.y?.toInt() ?: 0
        }
        windowManager.addView(view, params)
        islandView = view
    }
}
