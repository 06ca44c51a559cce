/*
 * Mutable holder for a request's two callbacks, a state listener and a result listener, exposed
 * through SessionCallbacks. Both start null and stay null until the matching setter is called; the
 * constructor does not store logTag.
 */
package com.cysadex.engine;

import java.util.Objects;

import max.Logger3;

public class KickCallbacksHolder implements SessionCallbacks {

    public SessionCallbacks.StateListener kickCallback;
    public SessionCallbacks.ResultListener kickAnalyticsCallback;

    public static final Logger3 log = new Logger3(KickCallbacksHolder.class);

    public KickCallbacksHolder(String logTag) {
        log.getClass();
    }

    /**
     * Each getter returns the current field, so a later setter call is seen by the next get.
     */
    @Override
    public final SessionCallbacks.StateListener getStateListener() {
        Objects.toString(this.kickCallback);
        log.getClass();
        return this.kickCallback;
    }

    @Override
    public final SessionCallbacks.ResultListener getResultListener() {
        Objects.toString(this.kickAnalyticsCallback);
        log.getClass();
        return this.kickAnalyticsCallback;
    }

    /**
     * Replaces the state listener; passing null clears it.
     */
    public final void setKickCallback(SessionCallbacks.StateListener stateListener) {
        Objects.toString(stateListener);
        log.getClass();
        this.kickCallback = stateListener;
    }

    /**
     * Replaces the result listener, which hears whether the request succeeded.
     */
    public final void setCallback(SessionCallbacks.ResultListener resultListener) {
        this.kickAnalyticsCallback = resultListener;
    }
}
