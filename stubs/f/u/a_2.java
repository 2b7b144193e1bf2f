// Room's DatabaseConfiguration under its shrunk name; holds the real one and the database it opens.
package f.u;

import android.content.Context;
import androidx.room.DatabaseConfiguration;
import f.w.a.c;

public class a_2 {
    public final c.a a;
    public final Context b;
    public final String c;
    final DatabaseConfiguration d;
    final h_2 db;

    a_2(h_2 db, DatabaseConfiguration d) {
        this.db = db;
        this.d = d;
        b = d.context;
        c = d.name;
        a = config -> new c(d.sqliteOpenHelperFactory.create(config.d));
    }
}
