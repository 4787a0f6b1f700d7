/*
 * Builds a new ExoPlayer from the stored context on each invocation, with one item on repeat,
 * volume at zero and a VipProductViewPlayerListener attached.
 */
package com.dalritro.pipi.wallpaper.vip

import android.content.Context
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer

class VipProductViewVideoPlayer : () -> ExoPlayer {
    val context: Context

    constructor(context: Context) {
        this.context = context
    }

    /**
     * Each call returns a separate player, which the caller then owns and must release.
     */
    override fun invoke(): ExoPlayer {
        val player = ExoPlayer.Builder(context).build()
        // Repeats the current item with sound muted
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.addListener(VipProductViewPlayerListener())
        player.setVolume(0f)
        return player
    }
}
