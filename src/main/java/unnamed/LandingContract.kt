package unnamed

import com.dalritro.pipi.wallpaper.home.bean.LandingBean

/** The landing maker page: it gets the landing wallpaper whose element groups it offers, or the failure code. */
interface LandingContract {
    fun onLandingLoaded(landingBean: LandingBean)

    fun onError(errorCode: Int)
}
