/*
 * Value-like holder of the state listener and destination for a BYOD call preparation; equality,
 * hashing and the text form use only those two fields and leave out accessNumber.
 */
package com.cysadex.engine;

import kotlin.jvm.internal.Intrinsics;


public final class ByodPrepareData implements SessionCallbacks {
    public SessionCallbacks.StateListener kickCallback;
    public String destination;
    /** The number the server gave for placing this BYOD call natively, once prepared. */
    public String accessNumber;

    @Override
    public final SessionCallbacks.StateListener getStateListener() {
        return this.kickCallback;
    }

    @Override
    public final SessionCallbacks.ResultListener getResultListener() {
        // No result listener is kept, so callers always get null.
        return null;
    }

    public ByodPrepareData(LambdaKickCallback stateListener, String destination) {
        this.kickCallback = stateListener;
        this.destination = destination;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ByodPrepareData) {
            ByodPrepareData that = (ByodPrepareData) other;
            return Intrinsics.areEqual(this.kickCallback, that.kickCallback) && Intrinsics.areEqual(this.destination, that.destination);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes 31*(listener hash*31 + destination hash), with null as 0, and the
        // result-listener term is always 0; hashes 1 and 2 give 31*(31+2) = 1023.
        return (31 * (((this.kickCallback == null ? 0 : this.kickCallback.hashCode()) * 31) + (this.destination == null ? 0 : this.destination.hashCode()))) + (this.getResultListener() == null ? 0 : this.getResultListener()).hashCode();
    }

    @Override
    public final String toString() {
        SessionCallbacks.StateListener stateListener = this.kickCallback;
        String destination = this.destination;
        // The kickAnalyticsCallback part is fixed text, as this class holds no such field.
        return "ByodPrepareData(kickCallback=" + stateListener + ", destination=" + destination + ", kickAnalyticsCallback=null)";
    }
}
