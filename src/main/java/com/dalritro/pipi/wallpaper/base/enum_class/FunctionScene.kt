package com.dalritro.pipi.wallpaper.base.enum_class

/** The feature a permission is asked for. The code names no scene yet; it only carries the type. */
enum class FunctionScene
