package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.BarUtils

object StatusBarHelper {
    fun setStatusBarDarkMode(activity: Activity?, darkMode: Boolean) {
        activity?.let { curActivity ->
            val window = curActivity.window
            if (window != null) {
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        if (darkMode) {
                            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                        } else {
                            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                            if (DeviceUtils2.isDarkModeSupported()) {
                                BarUtils.setStatusBarLightMode(curActivity, true)
                            }
                        }
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.statusBarColor = Color.TRANSPARENT
                    }
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    }
                }
            }
        }
    }

    /** The status bar of the app's light pages: drawn over, transparent, with dark icons. */
    fun applyStatusBar(activity: Activity?) = setStatusBarDarkMode(activity, false)

    fun setStatusBarTransparent(activity: Activity?) {
        activity?.let { curActivity ->
            val window = curActivity.window
            if (window != null) {
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.statusBarColor = Color.BLACK
                    }
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    }
                }
            }
        }
    }

    fun setDialogStatusBarTransparent(dialog: Dialog) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                val window = dialog.window!!
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
            }
            else -> {
                val window = dialog.window!!
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
    }

    fun setStatusBarColor(activity: Activity?, color: Int) {
        activity?.let { curActivity ->
            val window = curActivity.window
            if (window != null) {
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.statusBarColor = color
                    }
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    }
                }
            }
        }
    }


    private var cachedStatusBarHeight = 0

    private fun loadStatusBarHeight(resources: Resources?): Int {
        if (cachedStatusBarHeight <= 0 && resources != null) {
            try {
                val clazz = Class.forName(StringDecoder.encodedString01(""))
                val obj = clazz.newInstance()
                val dp = clazz.getField(StringDecoder.encodedString01("")).get(obj)!!.toString()
                val statusHeight = Integer.parseInt(dp)
                cachedStatusBarHeight = resources.getDimensionPixelSize(statusHeight)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return cachedStatusBarHeight
    }

    fun getStatusBarHeight(resources: Resources?): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            loadStatusBarHeight(resources)
        } else 0
    }
}
