// OkHttp 3's Response under its shrunk name; hands on to okhttp3.
package h;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class c0 {
    public final Response response;
    // body, null when there is none
    public final e0 g;

    c0(Response response) {
        this.response = response;
        ResponseBody body = response.body();
        this.g = body == null ? null : new e0(body);
    }

    public void close() {
        this.response.close();
    }
}
