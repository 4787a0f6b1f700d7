package com.dalritro.pipi.wallpaper.decorate

import android.accessibilityservice.AccessibilityService
import android.text.TextUtils
import android.view.accessibility.AccessibilityEvent

import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandManager
import com.dalritro.pipi.wallpaper.lock.TextLockManager

import unnamed.SwitchSettings
import unnamed.StringDecoder

class DecorateAccessibilityService : AccessibilityService() {

    private var lastPackageName = ""

    /**
     * 读取当前活动窗口的包名，包名变化时通知各管理器
     * */
    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        val packageName = try { rootInActiveWindow.packageName.toString() } catch (_:java.lang.Exception){""}
        try {
            if (TextUtils.isEmpty(packageName)) return
            if (lastPackageName == packageName) return
            lastPackageName = packageName
            Tag.DEFAULT.log(StringDecoder.decode("") + packageName)

            SwitchSettings.saveCurrentPackage(packageName)

            TextLockManager.onAppSwitched(packageName)
            DesktopIslandManager.onForegroundAppChanged(packageName)

        } catch (e: Exception) {
            Tag.DEFAULT.log(StringDecoder.decode("") + e.message)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Tag.DEFAULT.log(StringDecoder.decode(""))
    }

    override fun onInterrupt() {
        Tag.DEFAULT.log(StringDecoder.decode(""))
    }

    override fun onServiceConnected() {
        Tag.DEFAULT.log(StringDecoder.decode(""))
    }


}
