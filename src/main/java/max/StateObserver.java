package max;

/** The call-state receiver that CallPullController starts and stops with its own lifetime. */
public final class StateObserver extends CallStatusReceiver {
    public StateObserver(OnPositionChangedListener listener) {
        super(listener);
    }
}
