package unnamed

import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean

/** A voice of the desktop audio list with its play and download state. */
class AudioItem(val bean: DesktopAudioBean) {
    var playing = false
    var loading = false
    var progress = 0
}
