package com.dalritro.pipi.wallpaper.charge

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** The charging animation: the wallpaper it plays while the phone charges, and its sound switch. */
object ChargeManager {
    private const val KEY_WALLPAPER = "charge_wallpaper"
    private const val KEY_ENABLED = "charge_enabled"
    private const val KEY_VOICE = "charge_voice_enabled"

    /** Makes [bean] the charging animation, and turns the animation on. */
    fun showWallPaper(context: Context, bean: WallPaperBean) {
        SPUtils.getInstance().put(KEY_WALLPAPER, GsonUtils.toJson(bean))
        SPUtils.getInstance().put(KEY_ENABLED, true)
    }

    /** Plays the animation (its service) each time a charger is plugged in, while the animation is on. */
    fun attach(application: Application) {
        application.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (SPUtils.getInstance().getBoolean(KEY_ENABLED, false)) {
                    context.startService(Intent().setClassName(context, ChargeManager::class.java.`package`!!.name + ".ChargeAnimServices"))
                }
            }
        }, IntentFilter(Intent.ACTION_POWER_CONNECTED))
    }

    fun isVoiceEnabled(): Boolean = SPUtils.getInstance().getBoolean(KEY_VOICE, true)

    fun enableVoice() {
        SPUtils.getInstance().put(KEY_VOICE, true)
    }

    fun disableVoice() {
        SPUtils.getInstance().put(KEY_VOICE, false)
    }
}
