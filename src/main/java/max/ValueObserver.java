package max;

import androidx.lifecycle.Observer;

/**
 * Single-method callback that receives one value of type T.
 */
public interface ValueObserver<T> extends Observer<T> {
    void accept(T data);

    /** As a LiveData observer, each new value is passed to accept. */
    @Override
    default void onChanged(T value) {
        accept(value);
    }
}
