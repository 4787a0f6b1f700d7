package unnamed

import com.dalritro.pipi.wallpaper.home.bean.LandingBean

/** The user's landing wallpaper history: it gets the landing bean whose element groups its items share. */
interface LandingItemView {
    fun onBeanSelected(bean: LandingBean)
}
