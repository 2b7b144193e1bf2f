// OkHttp 3's Call interface under its shrunk name.
package h;

public interface e_2 {
    // enqueue
    void a(f_2 callback);

    // cancel
    void a();
}
