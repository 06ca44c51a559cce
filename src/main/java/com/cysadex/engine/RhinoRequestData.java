/*
 * Holds the state listener and grCorrelator that AttendedTransferRequest reads to build its
 * request; it supplies no result listener. Equality and hashing use both fields.
 */
package com.cysadex.engine;

import kotlin.jvm.internal.Intrinsics;


public final class RhinoRequestData implements SessionCallbacks {
    public SessionCallbacks.StateListener kickCallback;
    public String grCorrelator;

    @Override
    public final SessionCallbacks.StateListener getStateListener() {
        return this.kickCallback;
    }

    @Override
    public final SessionCallbacks.ResultListener getResultListener() {
        return null;
    }

    // Bits set in mask replace the matching argument with null
    public RhinoRequestData(LambdaKickCallback kickCallback, String grCorrelator, int mask) {
        if ((mask & 1) != 0) {
            kickCallback = null;
        }
        if ((mask & 4) != 0) {
            grCorrelator = null;
        }
        this.kickCallback = kickCallback;
        this.grCorrelator = grCorrelator;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof RhinoRequestData) {
            RhinoRequestData that = (RhinoRequestData) other;
            if (Intrinsics.areEqual(this.kickCallback, that.kickCallback) && Intrinsics.areEqual(this.grCorrelator, that.grCorrelator)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Computes (listener hash*961 + correlator hash)*31, with null as 0; hashes 1 and 2 give
        // (961+2)*31 = 29853.
        int result = (this.kickCallback == null ? 0 : this.kickCallback.hashCode()) * 961;
        return (result + (this.grCorrelator == null ? 0 : this.grCorrelator.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        SessionCallbacks.StateListener kickCallback = this.kickCallback;
        String grCorrelator = this.grCorrelator;
        // meetingCorrelator and kickAnalyticsCallback appear as fixed null text; they are not
        // fields of this class.
        return "RhinoRequestData(kickCallback=" + kickCallback + ", meetingCorrelator=null, grCorrelator=" + grCorrelator + ", kickAnalyticsCallback=null)";
    }

    public RhinoRequestData(){
        // Mask 15 sets both bits, so both fields start null.
        this(null,null,15);
    }
}
