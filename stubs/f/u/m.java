// Room's SharedSQLiteStatement under its shrunk name; hands on to androidx.room.
package f.u;

import androidx.room.SharedSQLiteStatement;
import f.w.a.g.e_2;

public abstract class m extends SharedSQLiteStatement {
    public m(h_2 db) {
        super(db);
    }

    public abstract String c();

    @Override
    protected String createQuery() {
        return c();
    }

    public f.w.a.f_2 a() {
        return new e_2(acquire());
    }

    public void a(f.w.a.f_2 stmt) {
        release(((e_2) stmt).d);
    }
}
