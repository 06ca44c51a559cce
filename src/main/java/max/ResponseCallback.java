package max;

/**
 * Callback with separate paths for a response and for a thrown failure.
 */
public interface ResponseCallback<T> {

    void onResponse(to<T> call, ResultHolder<T> response);
    void onFailure(Throwable t);
}
