/*
 * Single-method listener that receives a ResultValue.
 */
package max;

public interface ValueListener {
    void onResult(ResultValue v);
}
