// Stand-in for the mobile-ads interstitial: a blank ad that loads and, shown, closes at once.
package a.e.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class i_2 {
    public final Ad a = new Ad();

    public i_2(Context context) {
    }

    public void a(String unitId) {
    }

    public void a(b listener) {
        a.listener = listener;
    }

    /** The ad itself; its steps run in order on the main looper. */
    public static final class Ad {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private b listener;
        private boolean loaded;
        private boolean loading;

        /** Loads: loading now, loaded on the main looper. */
        public void a(d_2.Data request) {
            loading = true;
            handler.post(() -> {
                loaded = true;
                loading = false;
                if (listener != null) {
                    listener.d();
                }
            });
        }

        public boolean b() {
            return loaded;
        }

        public boolean c() {
            return loading;
        }

        /** Shows a loaded ad, which closes at once. */
        public void d() {
            if (!loaded) {
                return;
            }
            loaded = false;
            handler.post(() -> {
                if (listener != null) {
                    listener.a();
                }
            });
        }
    }
}
