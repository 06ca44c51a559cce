/*
 * Callback that reports cancellation, completion or failure.
 */
package max;

public interface CancelableCallback {
    void onCancel();

    void onDone();

    void onFailed();
}
