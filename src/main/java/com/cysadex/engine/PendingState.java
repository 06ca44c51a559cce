package com.cysadex.engine;

/**
 * The outcome of a pending request as the workers report it: its result and detail text, whether
 * it has finished, and the listener that hears about it. It has no state listener.
 */
public final class PendingState implements SessionCallbacks {
    public SessionCallbacks.ResultListener callback;
    public String result = "";
    public String detail = "";
    public boolean finished;

    public PendingState(int flags) {
    }

    /** True while no result or detail has been reported. */
    public final boolean isEmpty() {
        return result.isEmpty() && detail.isEmpty();
    }

    @Override
    public final SessionCallbacks.StateListener getStateListener() {
        return null;
    }

    @Override
    public final SessionCallbacks.ResultListener getResultListener() {
        return this.callback;
    }
}
