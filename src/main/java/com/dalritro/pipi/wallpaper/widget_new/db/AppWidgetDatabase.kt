package com.dalritro.pipi.wallpaper.widget_new.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dalritro.pipi.wallpaper.MainApplication
import unnamed.AppWidgetDao
import unnamed.AppWidgetOptions
import unnamed.BaseDao
import unnamed.StringDecoder
import unnamed.WidgetInfo

@Database(
    entities = [WidgetInfo::class, AppWidgetOptions::class],
    version = 1,
    exportSchema = true
)
abstract class AppWidgetDatabase : RoomDatabase() {
    abstract val widgetDao: AppWidgetDao

    abstract val widgetConfigDao: BaseDao

    companion object {
        private val database by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Room.databaseBuilder(
                MainApplication.getCurrentApplication(),
                AppWidgetDatabase::class.java,
                StringDecoder.decode("")
            )
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
        }

        fun getInstance() = database
    }
}
