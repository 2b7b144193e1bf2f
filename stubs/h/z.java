// OkHttp 3's Request under its shrunk name; hands on to okhttp3.
package h;

import okhttp3.Request;

public final class z {
    public final Request request;

    z(Request request) {
        this.request = request;
    }

    public static class a_2 {
        private final Request.Builder builder = new Request.Builder();

        public a_2 a(String url) {
            this.builder.url(url);
            return this;
        }

        public z a() {
            return new z(this.builder.build());
        }
    }
}
