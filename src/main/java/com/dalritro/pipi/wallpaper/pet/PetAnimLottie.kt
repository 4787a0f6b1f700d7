package com.dalritro.pipi.wallpaper.pet

/** The Lottie animations of a pet; [code] is the action code of the pet's file for it. */
enum class PetAnimLottie(val code: String) {
    LEFT_ANIM("left"),
    RIGHT_ANIM("right")
}
