// androidx.sqlite's FrameworkSQLiteStatement under its shrunk name; wraps the real statement.
package f.w.a.g;

import androidx.sqlite.db.SupportSQLiteStatement;

public class e_2 implements f.w.a.f_2 {
    public final SupportSQLiteStatement d;

    public e_2(SupportSQLiteStatement d) {
        this.d = d;
    }

    @Override
    public void a(int index) {
        d.bindNull(index);
    }

    @Override
    public void a(int index, String value) {
        d.bindString(index, value);
    }

    @Override
    public void a(int index, long value) {
        d.bindLong(index, value);
    }

    public long a() {
        return d.executeInsert();
    }

    public int b() {
        return d.executeUpdateDelete();
    }
}
