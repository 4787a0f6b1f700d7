package unnamed

object ApiHost {
    fun getBaseUrl(): String {
        return when (AppContextHolder.getEnvironmentType()) {
            0 -> "https://test-api.example/"
            2 -> "https://web.example/"
            else -> "https://api.example/"
        }
    }

    const val wallpaperQueryPath = "innovate-wallpaper-service${'/'}api${'/'}wallpaper${'/'}querySpecialWallpaper"
}
