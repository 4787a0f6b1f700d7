package unnamed

import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.pet.PetAnimLottie

/** A view that shows a pet inside a border and lets an [AnimController] move it. */
interface PetHost {
    fun getCurX(): Int
    fun getCurY(): Int
    fun getPetWidth(): Int
    fun getPetHeight(): Int
    fun getBorderWidth(): Int
    fun getBorderHeight(): Int
    fun getLottieView(): LottieAnimationView

    /** The path of the pet's file for [lottie], or "" when there is no pet. */
    fun getLottieKey(lottie: PetAnimLottie): String
    fun setPosition(x: Int, y: Int)
}
