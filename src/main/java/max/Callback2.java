/*
 * Single-method callback that is handed a RequestResult.
 */
package max;

public interface Callback2 {
    void onResult(RequestResult result);
}
