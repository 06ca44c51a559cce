package max;

/**
 * Told by the call manager as calls come and go: each call added, the first call, and the end of
 * the last one.
 */
public interface CallLifecycleListener {
    void onCallAdded();

    void onFirstCall();

    void onAllCallsEnded();
}
