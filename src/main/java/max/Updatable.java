/*
 * Single-method callback; kind 6 passes one to ContactsChangeReceiver as its required parameter.
 */
package max;

public interface Updatable {
    void update();
}
