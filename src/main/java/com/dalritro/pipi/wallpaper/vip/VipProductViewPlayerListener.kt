package com.dalritro.pipi.wallpaper.vip

import com.google.android.exoplayer2.Player

// Relies on the default no-op callbacks of Player.Listener
class VipProductViewPlayerListener : Player.Listener
