/*
 * Contract for state objects passed to applyState: a state listener with start and update calls,
 * and a result listener reporting completion or an error with a reason.
 */
package com.cysadex.engine;

import max.ConnectionFailureReason;

public interface SessionCallbacks {

    public interface ResultListener {
        void onComplete();

        void onError(String str, ConnectionFailureReason connectionFailureReason);
    }

    public interface StateListener {
        void onStart();

        void onUpdate(String str);
    }

    StateListener getStateListener();

    ResultListener getResultListener();
}
