package com.dalritro.pipi.wallpaper.lock

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.lock.secret.TextLockSecretProtectionView
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewState
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import unnamed.AnalyticsEventTracker
import com.google.android.exoplayer2.MediaItem
import unnamed.StringDecoder
import com.google.android.exoplayer2.ExoPlayer

/**
 * 文字锁锁服务
 * @Description: 此处封装业务对应的service，并在service里面保持页面显示或者隐藏就，显示或者隐藏操作
 */
class TextLockService : Service() {

    private var binder: TextLockBinder? = null

    override fun onBind(intent: Intent): IBinder? {
        binder = TextLockBinder()
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        MyForegroundService.instance.startForeground(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        binder?.release()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    inner class TextLockBinder : Binder() {

        private var rootLayout: ViewGroup? = null
        private var timer:Timer? = null
        private val windowManager by lazy {
            getSystemService(StringDecoder.decode("")) as WindowManager
        }
        private val wmParams by lazy {
            WindowManager.LayoutParams().apply {
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//android版本8.0及以上就用TYPE_APPLICATION_OVERLAY
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {//否则用TYPE_PHONE
                    WindowManager.LayoutParams.TYPE_PHONE
                }
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                        WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                format = PixelFormat.RGBA_8888
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                gravity = Gravity.START or Gravity.TOP
                x = 0
                y = 0
            }
        }
        private val exoPlayer by lazy {
            ExoPlayer.Builder(this@TextLockService)
                .build().apply {
                    repeatMode = 1
                    volume = 0f
                    repeatMode = 1
                    prepare()
                }
        }

        // 0 表示隐藏 1 表示显示
        private var state = 0

        fun getTimer() = timer

        fun setTimer(arg: Timer?) {
            timer = arg
        }

        private fun updateTime() {
            rootLayout?.let {
                val now = Date()
                val sdf = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA)
                val mDate = sdf.format(now)
                val mDate2 = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(now)
                it.findViewById<TextView>(R.id.tvTime).text = mDate
                it.findViewById<TextView>(R.id.tvDate).text = mDate2
            }
        }

        private fun startTimer() {
            timer?.cancel()
            timer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        postToMain {
                            updateTime()
                        }
                    }

                }, 0, 10000)
            }
        }

        private fun isShowing(): Boolean {
            return state == 1
        }

        fun release() {
            timer?.cancel()
            hideLock()
        }

        fun playWallpaperVideo(context: Context) {
            TextLockManager.getCacheWallPager()?.let {
                val searchPath = WallPaperModuleHelper.getWallpaperFilePath(context, it)
                val file = File(searchPath)
                if (file.exists()) {
                    val uri = Uri.fromFile(file)
                    val mediaItem = MediaItem.fromUri(uri)
                    exoPlayer.setMediaItem(mediaItem)
                    exoPlayer.volume =
                        if (TextLockManager.isGuideShown()) 1.0f else 0f
                    exoPlayer.play()
                }
            }
        }

        fun isHidden(): Boolean {
            return state == 0
        }

        fun createLockView(context: Context): ViewGroup {
            val inflate =
                LayoutInflater.from(context).inflate(R.layout.layout_text_un_lock_view, null)
            val rootView: ViewGroup = inflate as ViewGroup
            rootView.findViewById<TextLockerView>(R.id.textLockView).setMode(LockViewMode.UNLOCK)
            rootView.findViewById<TextLockerView>(R.id.textLockView)
                .setLockViewStateChangeListener {
                    if (it == LockViewState.FINISH_UNLOCK) {
                        AnalyticsEventTracker.trackEvent(
                            StringDecoder.decode(""),
                            AnalyticsEventTracker.buildJson(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        )
                        TextLockManager.updateLastCheckTime()
                        hideLock()
                    } else if (it == LockViewState.ERROR_UNLOCK) {
                        AnalyticsEventTracker.trackEvent(
                            StringDecoder.decode(""),
                            AnalyticsEventTracker.buildJson(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        )
                        rootView.findViewById<TextView>(R.id.tvHintInfo).setTextColor(Color.parseColor(
                            StringDecoder.decode(""))
                        )
                        rootView.findViewById<TextView>(R.id.tvHintInfo)
                            .setText(StringDecoder.decode(""))
                    }
                }
            rootView.findViewById<TextView>(R.id.tvForgetPwd).setOnClickListener {
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode(""),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                    )
                )
                ToastUtils.showShort(StringDecoder.decode(""))
            }
            rootView.findViewById<TextLockSecretProtectionView>(R.id.pwdProtectView)
                .setSecretProtectionListener(
                    object : TextLockSecretProtectionView.SecretProtectionListener {
                        override fun onSuccess() {
                            hideLock()
                        }

                        override fun onClose() {
                            rootView.findViewById<TextLockSecretProtectionView>(R.id.pwdProtectView).visibility =
                                View.GONE
                        }
                    })
            val playerView = rootView.findViewById<TextureView>(R.id.player)
            exoPlayer.setVideoTextureView(playerView)
            return rootView
        }

        fun showLock() {
            try {
                if (isShowing()) return
                rootLayout = createLockView(this@TextLockService)
                windowManager.addView(rootLayout, wmParams)
                state = 1
                // 开启定时器，每十秒钟刷新一次时间
                startTimer()
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode(""),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        null,
                        StringDecoder.decode("")
                    )
                )
                playWallpaperVideo(this@TextLockService)
            } catch (e: Exception) {

            }
        }

        fun hideLock() {
            if (state == 0) return
            exoPlayer.pause()
            rootLayout?.visibility = View.GONE
            rootLayout?.let {
                windowManager.removeView(it)
            }
            rootLayout = null
            state = 0
        }
    }
}
