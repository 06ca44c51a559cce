/*
 * Single-method callback that receives one result of type O.
 */
package max;

public interface ResultCallback<O> {
    void onResult(O result);
}
