package unnamed

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A home-screen widget placed on the desktop: the stored widget it shows ([id], a WidgetInfo id),
 * the AppWidgetManager id of the desktop widget ([widgetId]) and when it was placed.
 */
@Keep
@Entity(tableName = "widgetConfig")
data class AppWidgetOptions(
    @PrimaryKey
    val id: Int,
    val widgetId: Int,
    val timestamp: Long
)
