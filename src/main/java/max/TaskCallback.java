/*
 * Two-method callback that reports either completion or an error described by a string.
 */
package max;

public interface TaskCallback {
    void onDone();

    void onError(String str);
}
