// OkHttp 3's RealCall under its shrunk name; hands on to an okhttp3.Call.
package h;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class y implements e_2 {
    public final Call call;

    y(Call call) {
        this.call = call;
    }

    @Override
    public void a(final f_2 callback) {
        this.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.a(y.this, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callback.a(y.this, new c0(response));
            }
        });
    }

    @Override
    public void a() {
        this.call.cancel();
    }
}
