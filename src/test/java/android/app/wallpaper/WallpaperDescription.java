// Host piece: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which SDK 35's
// android-all lacks, so WallpaperManager can't load without it. Nothing here calls it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
