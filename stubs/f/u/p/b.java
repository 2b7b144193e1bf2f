// Room's DBUtil under its shrunk name; hands on to androidx.room.util.
package f.u.p;

import android.database.Cursor;
import androidx.room.util.DBUtil;
import f.u.h_2;
import f.u.j;

public final class b {
    public static Cursor a(h_2 db, j query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy);
    }
}
