package max;

/**
 * Callback for one result, restricted to ResultValue subtypes.
 */
public interface ResultCallback3<T extends ResultValue> {
    void onResult(T t);
}
