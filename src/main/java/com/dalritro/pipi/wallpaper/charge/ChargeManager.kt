package com.dalritro.pipi.wallpaper.charge

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import android.provider.Settings
import android.view.LayoutInflater
import android.view.TextureView
import android.view.ViewGroup
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import java.io.File

/**
 * The charging animation: the wallpaper it plays while the phone charges, and its sound switch. When
 * power is connected and the animation is on, [ChargeAnimServices] lays it over the screen (that needs
 * the overlay permission); when power is removed it goes away.
 */
object ChargeManager {
    private const val KEY_WALLPAPER = "charge_wallpaper"
    private const val KEY_ENABLED = "charge_enabled"
    private const val KEY_VOICE = "charge_voice_enabled"
    private const val KEY_SETTINGS = "charge_settings"

    /** The permissions the user has said they granted on the system settings screens. */
    class PermissionSettings {
        var lockShowEnabled = false
        var popEnabled = false
    }

    /** Told when the permission screen closes with every permission granted. */
    interface StateCallback {
        fun onStateChanged()
    }

    private var stateCallback: StateCallback? = null

    fun getStateCallback(): StateCallback? = stateCallback

    fun setStateCallback(callback: StateCallback?) {
        stateCallback = callback
    }

    fun getSettings(): PermissionSettings {
        val json = SPUtils.getInstance().getString(KEY_SETTINGS)
        return if (json.isNullOrEmpty()) PermissionSettings() else GsonUtils.fromJson(json, PermissionSettings::class.java)
    }

    fun saveSettings(settings: PermissionSettings) {
        SPUtils.getInstance().put(KEY_SETTINGS, GsonUtils.toJson(settings))
    }

    /** Whether overlays are allowed and the user said the app may show on the lock screen and pop up from the background. */
    fun hasPermissions(context: Context): Boolean =
        Settings.canDrawOverlays(context) && getSettings().let { it.lockShowEnabled && it.popEnabled }

    /**
     * Makes [bean] the charging animation, and turns the animation on once [hasPermissions] holds: if it
     * does not yet, [PermissionForChargeActivity] asks for them and turns it on when it closes with all granted.
     */
    fun showWallPaper(context: Context, bean: WallPaperBean) {
        SPUtils.getInstance().put(KEY_WALLPAPER, GsonUtils.toJson(bean))
        if (hasPermissions(context)) {
            enableCharge()
        } else {
            setStateCallback(object : StateCallback {
                override fun onStateChanged() = enableCharge()
            })
            context.startActivity(Intent(context, PermissionForChargeActivity::class.java))
        }
    }

    fun isVoiceEnabled(): Boolean = SPUtils.getInstance().getBoolean(KEY_VOICE, true)

    fun enableVoice() {
        SPUtils.getInstance().put(KEY_VOICE, true)
    }

    fun disableVoice() {
        SPUtils.getInstance().put(KEY_VOICE, false)
    }

    private var player: ExoPlayer? = null
    private var binder: ChargeAnimServices.ChargeBinder? = null

    fun isChargeEnabled(): Boolean = SPUtils.getInstance().getBoolean(KEY_ENABLED, false)

    fun enableCharge() {
        SPUtils.getInstance().put(KEY_ENABLED, true)
    }

    fun disableCharge() {
        SPUtils.getInstance().put(KEY_ENABLED, false)
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            binder = service as? ChargeAnimServices.ChargeBinder
            binder?.show()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            binder = null
        }
    }

    /** Listens for power being connected and removed for the rest of the app's life. */
    fun attach(context: Context) {
        val app = context.applicationContext
        val filter = IntentFilter(Intent.ACTION_POWER_CONNECTED).apply { addAction(Intent.ACTION_POWER_DISCONNECTED) }
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                if (intent.action == Intent.ACTION_POWER_DISCONNECTED) {
                    binder?.removeView2()
                    player?.pause()
                } else if (isChargeEnabled() && Settings.canDrawOverlays(app)) {
                    binder?.show() ?: app.bindService(Intent(app, ChargeAnimServices::class.java), connection, Context.BIND_AUTO_CREATE)
                }
            }
        }, filter)
    }

    /** The overlay that shows the animation; the player draws into its texture. */
    fun createFloatView(context: Context): ViewGroup {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_charge_float_view, null) as ViewGroup
        getPlayer(context).setVideoTextureView(view.findViewById<TextureView>(R.id.chargePlayer))
        return view
    }

    private fun getPlayer(context: Context): ExoPlayer = player ?: ExoPlayer.Builder(context.applicationContext).build().also {
        it.repeatMode = Player.REPEAT_MODE_ALL
        player = it
    }

    /** Plays the chosen wallpaper's downloaded video, with sound only when the sound switch is on. */
    fun playCurrentWallPaper(context: Context) {
        val json = SPUtils.getInstance().getString(KEY_WALLPAPER)
        if (json.isNullOrEmpty()) return
        val bean = GsonUtils.fromJson(json, WallPaperBean::class.java) ?: return
        val file = File(WallPaperModuleHelper.getWallpaperFilePath(context, bean))
        if (!file.exists()) return
        getPlayer(context).apply {
            setMediaItem(MediaItem.fromUri(Uri.fromFile(file)))
            volume = if (isVoiceEnabled()) 1f else 0f
            prepare()
            play()
        }
    }

    fun pause() {
        player?.pause()
    }

    fun play() {
        player?.play()
    }
}
