// Stand-in for the mobile-ads initializer: only records that it was initialized.
package a.e.b.a.e.a;

import android.content.Context;

public final class lx1 {
    private static final lx1 INSTANCE = new lx1();

    public boolean initialized;

    public static lx1 a() {
        return INSTANCE;
    }

    public void a(Context context, String appKey, Object listener) {
        initialized = true;
    }
}
