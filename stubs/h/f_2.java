// OkHttp 3's Callback under its shrunk name.
package h;

import java.io.IOException;

public interface f_2 {
    // failure
    void a(e_2 call, IOException e);

    // response
    void a(e_2 call, c0 response);
}
