/*
 * Callback that receives one result whose type is a DialogItemType subtype.
 */
package max;

public interface ResultCallback3<T extends DialogItemType> {
    void onResult(T t);
}
