package unnamed

import android.content.Context
import android.media.SoundPool
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound

/** Plays a wooden fish's tap sound; a sound is loaded on its first play and kept for later taps. */
class WoodenFishPlayer {
    private val soundPool = SoundPool.Builder().setMaxStreams(4).build()
    private val loaded = HashMap<WoodenFishSound, Int>()

    fun playSound(context: Context, sound: WoodenFishSound) {
        val soundId = loaded[sound]
        if (soundId != null) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
            return
        }
        val newId = soundPool.load(context, sound.rawResId, 1)
        loaded[sound] = newId
        soundPool.setOnLoadCompleteListener { pool, sampleId, status ->
            if (status == 0 && sampleId == newId) pool.play(sampleId, 1f, 1f, 1, 0, 1f)
        }
    }

    fun release() {
        soundPool.release()
        loaded.clear()
    }
}
