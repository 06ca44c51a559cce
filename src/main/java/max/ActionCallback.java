/*
 * Callback with one method, called once some action is done.
 */
package max;

public interface ActionCallback {
    void onDone();
}
