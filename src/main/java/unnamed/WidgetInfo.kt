package unnamed

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson

/**
 * A configured studio widget as the Room store keeps it: its type code (a WidgetType code), name,
 * size category, unlock type (0 after a reward ad, 1 for VIP, 2 free) and its edited settings as JSON.
 */
@Keep
@Entity(tableName = "widget")
data class WidgetInfo(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var code: String = "",
    var name: String = "",
    var category: String = "",
    var type: Int = 2,
    var config: String = "",
    var updateTime: Long = 0L
) : ExecInfo {
    override val execId: String get() = code

    override val execVipFeatures: Int get() = type

    /** The stored settings read as [clazz], or null while none are stored. */
    fun <T> getConfig(clazz: Class<T>): T? = Gson().fromJson(config, clazz)
}
