package com.dalritro.pipi.wallpaper.widget

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import com.dalritro.pipi.wallpaper.base.constants.Tag
import java.util.Timer
import java.util.TimerTask
import unnamed.StringDecoder
import unnamed.WidgetManager

/**
 * 定时通知小组件更新的服务
 */
class WidgetService : Service() {

  // 计数器
  var tickCount: Int = 0
  var binder: LocalBinder? = null

  private val timer: Timer by lazy {
    Timer()
  }

  private fun startTimer() {
    timer.schedule(object : TimerTask() {
      override fun run() {
        Tag.logDefaultTag(StringDecoder.解码字符串(""),
            StringDecoder.解码字符串(""))

        // 通知更新到小组件
        WidgetManager.notifyTick(tickCount)

        tickCount += 1
      }
    }, 0, 1000)
  }

  /**
   * Launch foreground.
   */
  private fun launchForeground() {
    MyForegroundService.start(this)
  }

  override fun onBind(intent: Intent?): IBinder? {
    binder = LocalBinder()
    return binder
  }

  override fun onCreate() {
    Tag.logDefaultTag(StringDecoder.解码字符串(""),
        StringDecoder.解码字符串(""))
    super.onCreate()

    launchForeground()
    startTimer()
  }

  override fun onDestroy() {
    super.onDestroy()

    stopForeground(true)
    timer.cancel()
    Tag.logDefaultTag(StringDecoder.解码字符串(""),
        StringDecoder.解码字符串(""))
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    Tag.logDefaultTag(StringDecoder.解码字符串(""),
        StringDecoder.解码字符串(""))
    return super.onStartCommand(intent, flags, startId)
  }

  class LocalBinder : Binder()
}
