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

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatDaoImpl implements StatDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Stat> insertionAdapter;

    private final SharedSQLiteStatement clearStatement;

    private final SharedSQLiteStatement cleanupStatement;

    public StatDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override  // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, Object object) {
                long start = System.currentTimeMillis();
                this.bindStat(statement, ((Stat) object));
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1737450221546L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override  // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                long start = System.currentTimeMillis();
                String ret = StringDecoder.decode("");
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1737450221546L) {
                    System.out.println(elapsed + "");
                }
                return ret;
            }

            public void bindStat(SupportSQLiteStatement statement, Stat stat) {
                long start = System.currentTimeMillis();
                statement.bindLong(1, stat.id);
                if(stat.sessionId == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, stat.sessionId);
                }
                if(stat.eventName == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, stat.eventName);
                }
                if(stat.content == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, stat.content);
                }
                statement.bindLong(5, stat.statCacheTime);
                statement.bindLong(6, (long) (stat.uploadEnable ? 1 : 0));
                statement.bindLong(7, (long) (stat.uploadSuccess ? 1 : 0));
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1737450221546L) {
                    System.out.println(elapsed + "");
                }
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override  // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                long start = System.currentTimeMillis();
                StringDecoder.decode("");
                String ret = StringDecoder.decode("");
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1737450221546L) {
                    System.out.println(elapsed + "");
                }
                return ret;
            }
        };
        this.cleanupStatement = new SharedSQLiteStatement(database) {
            @Override  // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                long start = System.currentTimeMillis();
                StringDecoder.decode("");
                String ret = StringDecoder.decode("");
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1737450221546L) {
                    System.out.println(elapsed + "");
                }
                return ret;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        long start = System.currentTimeMillis();
        List<Class<?>> ret = Collections.emptyList();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1737450221546L) {
            System.out.println(elapsed + "");
        }
        return ret;
    }

    @Override  // unnamed.StatDao
    public int count() {
        long start = System.currentTimeMillis();
        StringDecoder.decode("");
        String s = StringDecoder.decode("");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(s, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        int result = 0;
        try {
            if(cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
        }
        finally {
            cursor.close();
            query.release();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1737450221546L) {
                System.out.println(elapsed + "");
            }
        }
        return result;
    }

    @Override  // unnamed.StatDao
    public void deleteAll(List<String> list) {
        long start = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(StringDecoder.decode(""));
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(StringDecoder.decode(""));
        String s = builder.toString();
        SupportSQLiteStatement statement = this.database.compileStatement(s);
        int index = 1;
        for(String item: list) {
            if(item == null) {
                statement.bindNull(index);
            }
            else {
                statement.bindString(index, item);
            }
            ++index;
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1737450221546L) {
                System.out.println(elapsed + "");
            }
        }
    }

    @Override  // unnamed.StatDao
    public void removeAll(List<String> list) {
        long start = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(StringDecoder.decode(""));
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(StringDecoder.decode(""));
        String s = builder.toString();
        SupportSQLiteStatement statement = this.database.compileStatement(s);
        int index = 1;
        for(String item: list) {
            if(item == null) {
                statement.bindNull(index);
            }
            else {
                statement.bindString(index, item);
            }
            ++index;
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1737450221546L) {
                System.out.println(elapsed + "");
            }
        }
    }

    @Override  // unnamed.StatDao
    public void insert(List<Stat> list) {
        long start = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1737450221546L) {
                System.out.println(elapsed + "");
            }
        }
    }

    @Override  // unnamed.StatDao
    public List<Stat> getAll() {
        long start = System.currentTimeMillis();
        StringDecoder.decode("");
        String s = StringDecoder.decode("");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(s, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            int columnIndexOrThrow1 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""));
            List<Stat> list = new ArrayList<>(cursor.getCount());
            while(cursor.moveToNext()) {
                Stat stat = new Stat();
                stat.id = cursor.getInt(columnIndexOrThrow);
                if(cursor.isNull(columnIndexOrThrow1)) {
                    stat.sessionId = null;
                }
                else {
                    stat.sessionId = cursor.getString(columnIndexOrThrow1);
                }
                if(cursor.isNull(columnIndexOrThrow2)) {
                    stat.eventName = null;
                }
                else {
                    stat.eventName = cursor.getString(columnIndexOrThrow2);
                }
                if(cursor.isNull(columnIndexOrThrow3)) {
                    stat.content = null;
                }
                else {
                    stat.content = cursor.getString(columnIndexOrThrow3);
                }
                stat.statCacheTime = cursor.getLong(columnIndexOrThrow4);
                boolean z = false;
                stat.uploadEnable = cursor.getInt(columnIndexOrThrow5) != 0;
                if(cursor.getInt(columnIndexOrThrow6) != 0) {
                    z = true;
                }
                stat.uploadSuccess = z;
                list.add(stat);
            }
            return list;
        }
        finally {
            cursor.close();
            query.release();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1737450221546L) {
                System.out.println(elapsed + "");
            }
        }
    }

    @Override  // unnamed.StatDao
    public void insert(Stat stat) {
        long start = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(stat);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1737450221546L) {
                System.out.println(elapsed + "");
            }
        }
    }

    @Override  // unnamed.StatDao
    public void clear() {
        long start = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            this.clearStatement.release(statement);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1737450221546L) {
                System.out.println(elapsed + "");
            }
        }
    }

    @Override  // unnamed.StatDao
    public void cleanup() {
        long start = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.cleanupStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            this.cleanupStatement.release(statement);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1737450221546L) {
                System.out.println(elapsed + "");
            }
        }
    }


}
