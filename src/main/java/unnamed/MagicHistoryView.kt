package unnamed

import com.dalritro.pipi.wallpaper.home.bean.MagicBean

/** The user's magic wallpaper history: it gets the magic bean whose element group its items share. */
interface MagicHistoryView {
    fun setMagicBean(bean: MagicBean?)
}
