/*
 * Subclass of MutableLiveData that adds an untyped constructor taking an initial value.
 */
package max;

import androidx.lifecycle.MutableLiveData;

public class MutableValue<T> extends MutableLiveData<T> {
    public MutableValue() {
    }

    public MutableValue(Object obj) {
        super((T) obj);
    }
}
