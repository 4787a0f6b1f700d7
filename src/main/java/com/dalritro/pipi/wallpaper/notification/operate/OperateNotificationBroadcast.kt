/*
 * Handles notification pending-intent broadcasts by reading an integer extra and dispatching to
 * one handler per PendingIntentEnum id. Each handler writes a log line. Three of the four also
 * report a click through reportClick. The actual change is delegated to NotificationSettings, plus
 * WallPaperModuleHelper and VideoWallpaperService for sound.
 */
package com.dalritro.pipi.wallpaper.notification.operate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import unnamed.AnalyticsEventTracker
import unnamed.NotificationSettings
import unnamed.StringDecoder

class OperateNotificationBroadcast : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra yields -1. Any value that matches no PendingIntentEnum id runs no
        // handler, so the broadcast is ignored.
        val ordinal = intent.getIntExtra(
            StringDecoder.decode("fVReVlFXUHJeR1g="),
            -1
        )
        when {
            ordinal == PendingIntentEnum.Sound.id -> handleSound(context, intent)
            ordinal == PendingIntentEnum.SwitchPreview.id -> handleSwitchPreview()
            ordinal == PendingIntentEnum.TimeSwitchPreview.id -> handleTimeSwitchPreview()
            ordinal == PendingIntentEnum.LayoutBackground.id -> handleLayoutBackground()
        }
    }

    /**
     * 静音开关
     */
    private fun handleSound(context: Context, intent: Intent) {
        Tag.printLog(StringDecoder.decode("yIiP1KqU04+d2pKL1L+j3ZqH3q+B"))
        reportClick(StringDecoder.decode("yJKx1YKB0pSA26qe"))
        // This defaults to false, so an intent without the boolean takes the unmute branch. Each
        // branch sets the guide flag, the stored sound setting and the live wallpaper audio
        // together, so all three stay in step.
        val isMuted = intent.getBooleanExtra(StringDecoder.decode("fl5FXFw="), false)
        if (isMuted) {
            WallPaperModuleHelper.setGuideShown(true)
            NotificationSettings.setSoundEnabled(false)
            VideoWallpaperService.muteSound(context)
        } else {
            WallPaperModuleHelper.setGuideShown(false)
            NotificationSettings.setSoundEnabled(true)
            VideoWallpaperService.unmuteSound(context)
        }

    }

    /**
     * 切换壁纸
     */
    private fun handleSwitchPreview() {
        Tag.printLog(StringDecoder.decode("yIiP1KqU04+d2pKL1L+j3bGw0b2Q0I6w14iA"))
        reportClick(StringDecoder.decode("y7yS1oC50bqS"))
        NotificationSettings.switchPreview()
    }

    /**
     * 定时切换壁纸
     */
    private fun handleTimeSwitchPreview() {
        Tag.printLog(StringDecoder.decode("yIiP1KqU04+d2pKL1L+j0a6O3qKt"))
        // Unlike the other handlers, this one reports no click before delegating.
        NotificationSettings.timeSwitch()
    }

    /**
     * 布局背景
     */
    private fun handleLayoutBackground() {
        Tag.printLog(StringDecoder.decode("yIiP1KqU04+d2pKL1L+j3byf0oGy0q+I1bWD"))
        reportClick(StringDecoder.decode("xLGq1aec0Ze/"))
        NotificationSettings.layoutBackground()
    }

    /**
     * This builds JSON from two fixed decoded strings, a fixed action and the given type as label,
     * then sends it under one fixed event name. A null type is passed as the label unchanged.
     */
    private fun reportClick(type: String?) {
        val eventName = StringDecoder.decode("X1RDW1xcWUNvXFpZWFNX")
        val jsonO = AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yImI25GC3req1aqI15C9CRcH"),
                StringDecoder.decode("yImI25GC3req1aqI15C9"),
                action = StringDecoder.decode("yrOJ17+C"),
                label = type
            )
        AnalyticsEventTracker.trackEvent(eventName, jsonO)
    }

}
