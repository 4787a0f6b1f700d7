package unnamed

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Transaction

/** Room access to the desktop widgets ([AppWidgetOptions]); MediaDao is its generated form. */
@Dao
abstract class AppWidgetDao {
    /** The desktop widgets that show one of the stored widgets [ids]. */
    abstract fun findByIds(ids: List<Int>): List<AppWidgetOptions>

    abstract fun getAll(): List<AppWidgetOptions>

    /** Points the desktop widget [appWidgetId] at the stored widget [id]. */
    abstract fun updateType(appWidgetId: Int, id: Long)

    abstract fun insert(appWidget: AppWidgetOptions): Long

    abstract fun delete(appWidget: AppWidgetOptions)

    abstract fun observeById(appWidgetId: Int): LiveData<AppWidgetOptions?>

    abstract fun update(vararg appWidget: AppWidgetOptions): Int

    /** The desktop widget whose AppWidgetManager id is [appWidgetId]. */
    abstract fun findById(appWidgetId: Int): AppWidgetOptions?

    /** Removes the desktop widget [appWidgetId] of the provider [providerInfo], in one transaction. */
    @Transaction
    open fun deleteByTypeAndKey(appWidgetId: Int, providerInfo: String) {
        findById(appWidgetId)?.let { delete(it) }
    }
}
