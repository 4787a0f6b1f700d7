package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MediaDao extends AppWidgetDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<AppWidgetOptions> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<AppWidgetOptions> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<AppWidgetOptions> updateAdapter;
    private final SharedSQLiteStatement updateTypeStatement;

    public MediaDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<AppWidgetOptions>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.encodedString01("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppWidgetOptions appWidget) {
                statement.bindLong(1, appWidget.getId());
                statement.bindLong(2, appWidget.getWidgetId());
                statement.bindLong(3, appWidget.getTimestamp());
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<AppWidgetOptions>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.encodedString01("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppWidgetOptions appWidget) {
                statement.bindLong(1, appWidget.getId());
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<AppWidgetOptions>(database) {
            @Override
            public String createQuery() {
                return StringDecoder.encodedString01("");
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppWidgetOptions appWidget) {
                statement.bindLong(1, appWidget.getId());
                statement.bindLong(2, appWidget.getWidgetId());
                statement.bindLong(3, appWidget.getTimestamp());
                statement.bindLong(4, appWidget.getId());
            }
        };
        updateTypeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringDecoder.encodedString01("");
                return StringDecoder.encodedString01("");
            }
        };
    }

    @Override
    public List<AppWidgetOptions> findByIds(List<Integer> ids) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(StringDecoder.encodedString01(""));
        builder.append(StringDecoder.encodedString01(""));
        builder.append(StringDecoder.encodedString01(""));
        int size = ids.size();
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(StringDecoder.encodedString01(""))
                .toString(), size + 0);
        int index = 1;
        for (Integer id : ids) {
            if (id == null) {
                query.bindNull(index);
            } else {
                query.bindLong(index, id.intValue());
            }
            index++;
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<AppWidgetOptions> result;
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.encodedString01(""));
            int widgetIdColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.encodedString01(""));
            int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.encodedString01(""));
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idColumn);
                int widgetId = cursor.getInt(widgetIdColumn);
                long timestamp = cursor.getLong(timestampColumn);
                result.add(new AppWidgetOptions(id, widgetId, timestamp));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public List<AppWidgetOptions> getAll() {
        StringDecoder.encodedString01("");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.encodedString01(""),
                0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<AppWidgetOptions> result;
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.encodedString01(""));
            int widgetIdColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.encodedString01(""));
            int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.encodedString01(""));
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idColumn);
                int widgetId = cursor.getInt(widgetIdColumn);
                long timestamp = cursor.getLong(timestampColumn);
                result.add(new AppWidgetOptions(id, widgetId, timestamp));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public void updateType(int appWidgetId, long id) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateTypeStatement.acquire();
        statement.bindLong(1, id);
        statement.bindLong(2, appWidgetId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateTypeStatement.release(statement);
        }
    }

    @Override
    public long insert(AppWidgetOptions appWidget) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long insertAndReturnId;
        try {
            insertAndReturnId = insertionAdapter.insertAndReturnId(appWidget);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return insertAndReturnId;
    }

    @Override
    public void deleteByTypeAndKey(int appWidgetId, String providerInfo) {
        database.beginTransaction();
        try {
            super.deleteByTypeAndKey(appWidgetId, providerInfo);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(AppWidgetOptions appWidget) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deletionAdapter.handle(appWidget);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<AppWidgetOptions> observeById(int appWidgetId) {
        StringDecoder.encodedString01("");
        final RoomSQLiteQuery liveQuery = RoomSQLiteQuery.acquire(StringDecoder.encodedString01(""),
                1);
        liveQuery.bindLong(1, appWidgetId);
        return database.getInvalidationTracker()
                .createLiveData(new String[]{StringDecoder.encodedString01("")}, false,
                new Callable<AppWidgetOptions>() {
            @Override
            public void finalize() {
                liveQuery.release();
            }

            @Override
            public AppWidgetOptions call() throws Exception {
                RoomDatabase roomDatabase = database;
                RoomSQLiteQuery query = liveQuery;
                AppWidgetOptions appWidget = null;
                Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                            StringDecoder.encodedString01(""));
                    int widgetIdColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                            StringDecoder.encodedString01(""));
                    int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                            StringDecoder.encodedString01(""));
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idColumn);
                        int widgetId = cursor.getInt(widgetIdColumn);
                        long timestamp = cursor.getLong(timestampColumn);
                        appWidget = new AppWidgetOptions(id, widgetId, timestamp);
                    }
                } finally {
                    cursor.close();
                }
                return appWidget;
            }
        });
    }

    @Override
    public int update(AppWidgetOptions... appWidget) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        int count;
        try {
            count = updateAdapter.handleMultiple(appWidget) + 0;
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }

    @Override
    public AppWidgetOptions findById(int appWidgetId) {
        StringDecoder.encodedString01("");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.encodedString01(""),
                1);
        query.bindLong(1, appWidgetId);
        database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = database;
        AppWidgetOptions appWidget = null;
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.encodedString01(""));
            int widgetIdColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.encodedString01(""));
            int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.encodedString01(""));
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idColumn);
                int widgetId = cursor.getInt(widgetIdColumn);
                long timestamp = cursor.getLong(timestampColumn);
                appWidget = new AppWidgetOptions(id, widgetId, timestamp);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return appWidget;
    }
}
