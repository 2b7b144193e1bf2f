// Room's EntityInsertionAdapter under its shrunk name: a shared statement that binds one entity.
package f.u;

public abstract class b<T> extends m {
    public b(h_2 db) {
        super(db);
    }

    public abstract void a(f.w.a.f_2 stmt, T value);
}
