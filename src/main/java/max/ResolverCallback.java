package max;

/**
 * Told when the user's choice of app (or the only matching app) is about to be started.
 */
public interface ResolverCallback {

    void onAppChosen();

    static void notifyChosen(ResolverCallback callback) {
        if (callback != null) {
            callback.onAppChosen();
        }
    }
}
