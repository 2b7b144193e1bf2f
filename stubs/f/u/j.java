// Room's RoomSQLiteQuery under its shrunk name; wraps the real pooled query.
package f.u;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class j implements SupportSQLiteQuery {
    private final RoomSQLiteQuery q;

    private j(RoomSQLiteQuery q) {
        this.q = q;
    }

    public static j a(String sql, int argCount) {
        return new j(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void a(int index) {
        q.bindNull(index);
    }

    public void a(int index, String value) {
        q.bindString(index, value);
    }

    public void b() {
        q.release();
    }

    @Override
    public String getSql() {
        return q.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        q.bindTo(program);
    }

    @Override
    public int getArgCount() {
        return q.getArgCount();
    }
}
