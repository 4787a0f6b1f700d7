package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** Room access to the stored studio widgets ([WidgetInfo]); ItemDao is its generated form. */
@Dao
abstract class BaseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(info: WidgetInfo): Long

    @Query("SELECT * FROM widget WHERE id = :id")
    abstract fun findById(id: Int): WidgetInfo?

    @Query("SELECT * FROM widget WHERE code IN (:codes)")
    abstract fun getInfosByCodes(codes: List<String>): List<WidgetInfo>

    /** The stored widgets of the size category [keyword], newest first. */
    @Query("SELECT * FROM widget WHERE category = :keyword ORDER BY updateTime DESC")
    abstract fun queryByKeyword(keyword: String): List<WidgetInfo>

    @Query("DELETE FROM widget WHERE id = :id")
    abstract fun deleteById(id: Int)

    @Query("UPDATE widget SET config = :config WHERE id = :id")
    abstract fun updateConfig(id: Int, config: String)
}
