// Room's InvalidationTracker under its shrunk name; hands on to androidx.room.
package f.u;

import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class f_2 extends InvalidationTracker {
    public f_2(RoomDatabase db, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tables) {
        super(db, shadowTables, viewTables, tables);
    }

    public <T> LiveData<T> a(String[] tables, boolean inTransaction, Callable<T> compute) {
        return createLiveData(tables, inTransaction, compute);
    }
}
