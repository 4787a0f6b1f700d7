package unnamed

import android.graphics.Paint

/** The text lock's default drawing style. */
object LockerDefaults {
    val normalStyle = Style(Paint().apply { isAntiAlias = true; isDither = true })

    class Style(val paint: Paint)
}
