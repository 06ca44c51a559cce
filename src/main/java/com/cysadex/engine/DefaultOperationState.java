/*
 * SessionCallbacks holder whose result listener is whatever is put in callback and whose state
 * listener is always null, so callers must check before using it; result and message start empty.
 */
package com.cysadex.engine;

public final class DefaultOperationState implements SessionCallbacks {
    public SessionCallbacks.ResultListener callback;
    public String result = "";
    public String message = "";

    @Override
    public final SessionCallbacks.StateListener getStateListener() {
        return null;
    }

    public DefaultOperationState() {
        this(0);
    }

    /**
     * The flags argument is ignored.
     */
    public DefaultOperationState(int flags) {
    }

    @Override
    public final SessionCallbacks.ResultListener getResultListener() {
        return this.callback;
    }

    public final String getResult() {
        return this.result;
    }
}
