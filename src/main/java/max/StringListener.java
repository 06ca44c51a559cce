/*
 * Callback that receives a single string event.
 */
package max;

public interface StringListener {
    void onStringEvent(String str);
}
