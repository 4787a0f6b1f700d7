package unnamed;

import android.database.Cursor;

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

/** The implementation of {@link BaseDao} in the form Room generates it. */
public final class ItemDao extends BaseDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<WidgetInfo> insertionAdapter;
    private final SharedSQLiteStatement deleteByIdStatement;
    private final SharedSQLiteStatement updateConfigStatement;

    public ItemDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<WidgetInfo>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `widget` (`id`,`code`,`name`,`category`,`type`,`config`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WidgetInfo info) {
                statement.bindLong(1, info.getId());
                statement.bindString(2, info.getCode());
                statement.bindString(3, info.getName());
                statement.bindString(4, info.getCategory());
                statement.bindLong(5, info.getType());
                statement.bindString(6, info.getConfig());
                statement.bindLong(7, info.getUpdateTime());
            }
        };
        deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM widget WHERE id = ?";
            }
        };
        updateConfigStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE widget SET config = ? WHERE id = ?";
            }
        };
    }

    @Override
    public long insert(WidgetInfo info) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long id = insertionAdapter.insertAndReturnId(info);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public WidgetInfo findById(int id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM widget WHERE id = ?", 1);
        query.bindLong(1, id);
        List<WidgetInfo> found = read(query);
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public List<WidgetInfo> getInfosByCodes(List<String> codes) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT * FROM widget WHERE code IN (");
        StringUtil.appendPlaceholders(builder, codes.size());
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), codes.size());
        int index = 1;
        for (String code : codes) {
            query.bindString(index++, code);
        }
        return read(query);
    }

    @Override
    public List<WidgetInfo> queryByKeyword(String keyword) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM widget WHERE category = ? ORDER BY updateTime DESC", 1);
        query.bindString(1, keyword);
        return read(query);
    }

    @Override
    public void deleteById(int id) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByIdStatement.acquire();
        statement.bindLong(1, id);
        execute(statement, deleteByIdStatement);
    }

    @Override
    public void updateConfig(int id, String config) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateConfigStatement.acquire();
        statement.bindString(1, config);
        statement.bindLong(2, id);
        execute(statement, updateConfigStatement);
    }

    private void execute(SupportSQLiteStatement statement, SharedSQLiteStatement shared) {
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            shared.release(statement);
        }
    }

    private List<WidgetInfo> read(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int code = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int category = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int config = CursorUtil.getColumnIndexOrThrow(cursor, "config");
            int updateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            List<WidgetInfo> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new WidgetInfo(cursor.getInt(id), cursor.getString(code), cursor.getString(name),
                        cursor.getString(category), cursor.getInt(type), cursor.getString(config),
                        cursor.getLong(updateTime)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
