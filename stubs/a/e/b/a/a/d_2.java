// Stand-in for the mobile-ads request and its builder: only carries test device ids.
package a.e.b.a.a;

import java.util.HashSet;
import java.util.Set;

public final class d_2 {
    public final Data a;

    d_2(Data data) {
        this.a = data;
    }

    /** What a request carries. */
    public static final class Data {
        public final Set<String> d = new HashSet<>();

        /** Adds a test device id. */
        public void a(String testDeviceId) {
            d.add(testDeviceId);
        }
    }

    /** The builder. */
    public static final class a_2 {
        public final Data a = new Data();

        public d_2 a() {
            return new d_2(a);
        }
    }
}
