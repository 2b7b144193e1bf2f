// androidx.sqlite's SupportSQLiteDatabase under its shrunk name: the database Room's callbacks receive.
package f.w.a;

import androidx.sqlite.db.SupportSQLiteDatabase;

public interface b extends SupportSQLiteDatabase {
}
