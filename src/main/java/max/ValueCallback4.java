/*
 * Callback that receives one value of type T.
 */
package max;

public interface ValueCallback4<T> {
    void onValue(T t);
}
