// OkHttp 3's internal Util under its shrunk name; hands on to okhttp3.internal.Util.
package h.i0;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public final class c {
    public static int a(String name, long duration, TimeUnit unit) {
        return Util.checkDuration(name, duration, unit);
    }
}
