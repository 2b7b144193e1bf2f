// OkHttp 3's ResponseBody under its shrunk name; hands on to okhttp3.
package h;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class e0 {
    public final ResponseBody body;

    e0(ResponseBody body) {
        this.body = body;
    }

    // string()
    public String k() throws IOException {
        return this.body.string();
    }

    public void close() {
        this.body.close();
    }
}
