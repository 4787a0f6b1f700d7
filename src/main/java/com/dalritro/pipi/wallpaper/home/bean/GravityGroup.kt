package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/** One entry of a gravity wallpaper's image group, as the server sends it. No code reads its fields. */
@Keep
class GravityGroup : Serializable
