// androidx.sqlite's SupportSQLiteOpenHelper (with its Configuration and Factory) under its shrunk name; wraps the real helper.
package f.w.a;

import android.content.Context;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class c implements SupportSQLiteOpenHelper {
    private final SupportSQLiteOpenHelper h;

    public c(SupportSQLiteOpenHelper h) {
        this.h = h;
    }

    @Override
    public String getDatabaseName() {
        return h.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        h.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return h.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return h.getReadableDatabase();
    }

    @Override
    public void close() {
        h.close();
    }

    // The factory.
    public interface a {
        c a(b config);
    }

    public static class b {
        public final SupportSQLiteOpenHelper.Configuration d;

        public b(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
            d = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build();
        }
    }
}
