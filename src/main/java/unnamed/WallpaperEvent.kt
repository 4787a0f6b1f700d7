package unnamed

/** Posted when the dynamic-wallpaper voice guide setting changes. */
class WallpaperEvent
