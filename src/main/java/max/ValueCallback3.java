package max;

/**
 * Single-method callback that receives one value of type T.
 */
public interface ValueCallback3<T> {
    void accept(T data);
}
