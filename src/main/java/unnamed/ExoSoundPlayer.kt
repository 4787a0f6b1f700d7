package unnamed

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer

/**
 * des: 媒体播放
 */
class ExoSoundPlayer {

    private var player: ExoPlayer? = null

    private fun createPlayer(context: Context) {
        val videoPlayer = ExoPlayer.Builder(context).build().apply {
            setRepeatMode(0)
            setVolume(1f)
        }
        this.player = videoPlayer
    }

    private fun startPlayback(
        context: Context,
        raw: String,
        listener: Player.Listener,
    ) {
        release()
        createPlayer(context)
        val videoPlayer = this.player ?: return
        videoPlayer.setMediaItem(
            MediaItem.fromUri(raw)
        )
        videoPlayer.prepare()
        videoPlayer.addListener(listener)
        videoPlayer.play()
    }

    fun playUrl(
        context: Context,
        raw: String,
        listener: Player.Listener,
    ) {
        startPlayback(context, raw, listener)
    }

    fun playRawResource(
        context: Context,
        resId: Int,
        listener: Player.Listener,
    ) {
        startPlayback(context,"${StringDecoder.decode("")}${context.packageName}/${resId}",listener)
    }

    fun release() {
        player?.release()
        player = null
    }
}
