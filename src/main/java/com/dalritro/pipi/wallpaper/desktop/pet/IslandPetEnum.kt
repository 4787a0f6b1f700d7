package com.dalritro.pipi.wallpaper.desktop.pet

import androidx.annotation.DrawableRes
import com.dalritro.pipi.wallpaper.R

/**
 * The pets of the desktop island: the widget code the backend names each by, its icon, and its Lottie
 * animation (a file and an image folder of the app's assets). [Null] is "no pet".
 */
enum class IslandPetEnum(
    val widgetCode: String,
    @DrawableRes val petIconId: Int,
    val lottieFileName: String,
    val lottieImageAssets: String
) {
    Null("", R.mipmap.island_pet_none, "", ""),
    Cat("island_pet_cat", R.mipmap.island_pet_cat, "island_pet_cat.json", ""),
    Dog("island_pet_dog", R.mipmap.island_pet_dog, "island_pet_dog.json", "")
}
