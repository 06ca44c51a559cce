/*
 * Describes a cancellable call bound to one okhttp3 Request, plus a factory creating one per
 * request.
 */
package max;

public interface Cancelable extends Cloneable {

    void cancel();

    okhttp3.Request getRequest();

    boolean isRunning();

    void setCallback(HttpCallback callback);

    interface Factory {
        Cancelable create(okhttp3.Request callRequest);
    }
}
