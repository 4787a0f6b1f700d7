/*
 * One voice entry, with nullable remote fields and non-null local paths that can be reassigned
 * after construction.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

@Keep
class DesktopAudioBean(
    val voiceId: String? = "",
    val voiceName: String? = "",
    val voiceDesc: String? = "",
    val voiceUrl: String? = "",
    val iconUrl: String? = "",
    val timeout: String? = "",
    var localVoicePath: String = "",
    var localIconPath: String = "",
    val localVoice:Boolean = false,//是否为本地语音
) {

}
