package com.dalritro.pipi.wallpaper.notification.operate

/** The buttons of the resident notification; [id] is the extra that [OperateNotificationBroadcast] reads. */
enum class PendingIntentEnum(val id: Int) {
    Sound(1),
    SwitchPreview(2),
    TimeSwitchPreview(3),
    LayoutBackground(4)
}
