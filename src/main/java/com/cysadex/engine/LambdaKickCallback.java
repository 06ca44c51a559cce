/*
 * Adapts two functions to a StateListener: onStart runs the success producer and onUpdate passes
 * its message to the error callback, as AbstractSessionRequest triggers after a post succeeds or
 * fails.
 */
package com.cysadex.engine;

import max.Callback4;
import max.Producer;
import kotlin.Unit;

public final class LambdaKickCallback implements SessionCallbacks.StateListener {
    public final Producer<Unit> successHandler;
    public final Callback4<String, Unit> errorHandler;

    @Override
    public final void onStart() {
        this.successHandler.invoke();
    }

    @Override
    public final void onUpdate(String newMessage) {
        this.errorHandler.invoke(newMessage);
    }

    public LambdaKickCallback(Producer successCallback, Callback4 errorCallback) {
        this.errorHandler = errorCallback;
        this.successHandler = successCallback;
    }
}
