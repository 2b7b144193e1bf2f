// lifecycle's MutableLiveData under its shrunk name; a() posts.
package f.p;

import androidx.lifecycle.MutableLiveData;

public class p<T> extends MutableLiveData<T> {
    public void a(T value) {
        postValue(value);
    }
}
