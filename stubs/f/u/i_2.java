// Room's RoomOpenHelper (with its Delegate and ValidationResult) under its shrunk name; hands on to androidx.room.
package f.u;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class i_2 extends RoomOpenHelper {
    public i_2(f.u.a_2 config, a_2 delegate, String identityHash, String legacyHash) {
        super(config.d, delegate, identityHash, legacyHash);
        delegate.db = config.db;
    }

    public abstract static class a_2 extends RoomOpenHelper.Delegate {
        h_2 db;

        public a_2(int version) {
            super(version);
        }

        public abstract void a(f.w.a.b db);

        public abstract void b(f.w.a.b db);

        public abstract void c(f.w.a.b db);

        public abstract void d(f.w.a.b db);

        public abstract b e(f.w.a.b db);

        @Override
        protected void createAllTables(SupportSQLiteDatabase db) {
            a(new f.w.a.g.a_2(db));
        }

        @Override
        protected void dropAllTables(SupportSQLiteDatabase db) {
            b(new f.w.a.g.a_2(db));
        }

        @Override
        protected void onCreate(SupportSQLiteDatabase db) {
            c(new f.w.a.g.a_2(db));
        }

        @Override
        protected void onPreMigrate(SupportSQLiteDatabase db) {
            d(new f.w.a.g.a_2(db));
        }

        @Override
        protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return e(new f.w.a.g.a_2(db));
        }

        @Override
        protected void onOpen(SupportSQLiteDatabase db) {
            this.db.opened(db);
        }
    }

    public static class b extends RoomOpenHelper.ValidationResult {
        public b(boolean valid, String expectedFound) {
            super(valid, expectedFound);
        }
    }
}
