// lifecycle's Observer under its shrunk name; onChanged hands the value to a().
package f.p;

import androidx.lifecycle.Observer;

public interface q<T> extends Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
