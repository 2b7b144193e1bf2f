// Room's RoomDatabase under its shrunk name; hands on to androidx.room.
package f.u;

import android.database.Cursor;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.ArrayList;
import java.util.List;

public abstract class h_2 extends RoomDatabase {
    public List<RoomDatabase.Callback> h;
    public volatile f.w.a.b a_5;

    public abstract f_2 d();

    public abstract f.w.a.c a(a_2 config);

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return d();
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        h = config.callbacks;
        return a(new a_2(this, config));
    }

    // What Room's generated onOpen does: keep the database and start the invalidation tracker.
    void opened(SupportSQLiteDatabase db) {
        a_5 = new f.w.a.g.a_2(db);
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%'"
                + " AND name NOT IN ('android_metadata', 'room_master_table')")) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        beginTransaction();
        try {
            for (String table : tables) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void b() {
        assertNotMainThread();
    }

    public void c() {
        beginTransaction();
    }

    public void m() {
        setTransactionSuccessful();
    }

    public void e() {
        endTransaction();
    }

    public f_2 g() {
        return (f_2) getInvalidationTracker();
    }
}
