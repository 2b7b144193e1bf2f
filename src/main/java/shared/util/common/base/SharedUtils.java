package shared.util.common.base;

import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

public final class SharedUtils {
    private SharedUtils() {
    }

    // Throws when the query has no such column.
    public static int columnIndex(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }

    // Activity-scoped, so the activity's fragments share one model.
    public static ViewModelProvider viewModelProvider(FragmentActivity activity) {
        return ViewModelProviders.of(activity);
    }
}
