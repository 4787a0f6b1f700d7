package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.speech.tts.TextToSpeech
import com.dalritro.pipi.wallpaper.R

/** Speaks the hint that guides the user through a permission page: the overlay or the accessibility switch. */
object VoiceHintHelper {
    enum class SceneType(val hint: Int) {
        FLOAT(R.string.start_voice_hint_float),
        ACCESSIBILITY(R.string.start_voice_hint_accessibility)
    }

    private var speech: TextToSpeech? = null

    fun playVoiceHint(context: Context, scene: SceneType) {
        val text = context.getString(scene.hint)
        speech?.shutdown()
        lateinit var tts: TextToSpeech
        tts = TextToSpeech(context.applicationContext) { status ->
            if (status == TextToSpeech.SUCCESS) tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, scene.name)
        }
        speech = tts
    }
}
