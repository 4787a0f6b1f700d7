package com.dalritro.pipi.wallpaper.vip.dialog

object NewOpenVipPopRetainAction : () -> Unit {
    override fun invoke() {}
}
