// androidx.sqlite's SupportSQLiteProgram (binding) under its shrunk name.
package f.w.a;

public interface f_2 {
    void a(int index);

    void a(int index, String value);

    void a(int index, long value);
}
