// OkHttp 3's OkHttpClient under its shrunk name; hands on to okhttp3.
package h;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class w {
    public final OkHttpClient client;

    public w(w.b builder) {
        this.client = new OkHttpClient.Builder()
                .connectTimeout(builder.x, TimeUnit.MILLISECONDS)
                .readTimeout(builder.y, TimeUnit.MILLISECONDS)
                .build();
    }

    public e_2 a(z request) {
        return new y(this.client.newCall(request.request));
    }

    public static final class b {
        // Connect and read timeouts in milliseconds, OkHttp's 10 s by default.
        public int x = 10000;
        public int y = 10000;
    }
}
