/*
 * Immutable value holder for eight user settings, compared field by field in equals and hashCode.
 * The int fields hold type codes that toString turns into names, and codes outside each known
 * range print as "null".
 */
package max;

import java.util.Objects;

public final class CommonSettings {
    public final boolean analyticsEnabled;
    public final boolean incomingPrimaryPhone;
    /**
     * Codes 1 to 5 map to VOICEMAIL, TEXT, BOTH, NEVER and UNKNOWN in toString.
     */
    public final int notifyMeWhenType;
    /**
     * Codes 1 to 4 map to ACCOUNT, OTHER_NUMBER, ASK and UNKNOWN.
     */
    public final int outgoingCTDWithType;
    /**
     * Codes 1 to 5 map to VOIP, CELL, CTD, ASK and UNKNOWN.
     */
    public final int outgoingCallWithType;
    /**
     * Codes 1 to 3 map to CONFIGURED_CALLING_PARTY_NUMBER, SUBSCRIBER_DN and UNSUPPORTED.
     */
    public final int outgoingCallerIdType;
    public final boolean transcripts;
    public final boolean voipCallsWifiOnly;

    public CommonSettings(boolean transcripts, int notifyMeWhenType, boolean analyticsEnabled, boolean incomingPrimaryPhone, int outgoingCallWithType, int outgoingCTDWithType, int outgoingCallerIdType, boolean voipCallsWifiOnly) {
        this.transcripts = transcripts;
        this.notifyMeWhenType = notifyMeWhenType;
        this.analyticsEnabled = analyticsEnabled;
        this.incomingPrimaryPhone = incomingPrimaryPhone;
        this.outgoingCallWithType = outgoingCallWithType;
        this.outgoingCTDWithType = outgoingCTDWithType;
        this.outgoingCallerIdType = outgoingCallerIdType;
        this.voipCallsWifiOnly = voipCallsWifiOnly;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also makes null unequal, and every one of the eight fields must
        // match.
        if (!(obj instanceof CommonSettings)) {
            return false;
        }
        CommonSettings commonSettings = (CommonSettings) obj;
        return this.transcripts == commonSettings.transcripts && this.notifyMeWhenType == commonSettings.notifyMeWhenType && this.analyticsEnabled == commonSettings.analyticsEnabled && this.incomingPrimaryPhone == commonSettings.incomingPrimaryPhone && this.outgoingCallWithType == commonSettings.outgoingCallWithType && this.outgoingCTDWithType == commonSettings.outgoingCTDWithType && this.outgoingCallerIdType == commonSettings.outgoingCallerIdType && this.voipCallsWifiOnly == commonSettings.voipCallsWifiOnly;
    }

    public final int hashCode() {
        // Uses the 31-multiplier scheme over the same fields as equals, so equal objects hash
        // alike. Boolean.hashCode gives 1231 for true and 1237 for false, and Objects.hashCode on
        // a boxed int is the int itself. With transcripts true and notifyMeWhenType 1, the value
        // entering the helpers is (1 + 38161) * 31 = 1183022.
        int hashCode = Boolean.hashCode(this.transcripts) * 31;
        // The two helper calls fold in analyticsEnabled and then incomingPrimaryPhone, keeping
        // field order.
        int withFlags = io.sentry.android.core.v0.g(io.sentry.android.core.v0.g((Objects.hashCode(this.notifyMeWhenType) + hashCode) * 31, this.analyticsEnabled, 31), this.incomingPrimaryPhone, 31);
        int withCallType = (Objects.hashCode(this.outgoingCallWithType) + withFlags) * 31;
        int withCtdType = (Objects.hashCode(this.outgoingCTDWithType) + withCallType) * 31;
        int withCallerIdType = (Objects.hashCode(this.outgoingCallerIdType) + withCtdType) * 31;
        return Boolean.hashCode(this.voipCallsWifiOnly) + withCallerIdType;
    }

    public final String toString() {
        String notifyText;
        String callWithText;
        String ctdWithText;
        String callerIdText;
        // Any code not handled below, zero included, prints as the text "null", not a null
        // reference. For example, 3 prints BOTH and 6 prints null.
        int notifyType = this.notifyMeWhenType;
        if (notifyType != 1) {
            if (notifyType != 2) {
                if (notifyType != 3) {
                    if (notifyType != 4) {
                        if (notifyType != 5) {
                            notifyText = "null";
                        } else {
                            notifyText = "UNKNOWN";
                        }
                    } else {
                        notifyText = "NEVER";
                    }
                } else {
                    notifyText = "BOTH";
                }
            } else {
                notifyText = "TEXT";
            }
        } else {
            notifyText = "VOICEMAIL";
        }
        int callWithType = this.outgoingCallWithType;
        if (callWithType != 1) {
            if (callWithType != 2) {
                if (callWithType != 3) {
                    if (callWithType != 4) {
                        if (callWithType != 5) {
                            callWithText = "null";
                        } else {
                            callWithText = "UNKNOWN";
                        }
                    } else {
                        callWithText = "ASK";
                    }
                } else {
                    callWithText = "CTD";
                }
            } else {
                callWithText = "CELL";
            }
        } else {
            callWithText = "VOIP";
        }
        int ctdWithType = this.outgoingCTDWithType;
        // The CTD range stops at 4, one fewer than the two ranges above.
        if (ctdWithType != 1) {
            if (ctdWithType != 2) {
                if (ctdWithType != 3) {
                    if (ctdWithType != 4) {
                        ctdWithText = "null";
                    } else {
                        ctdWithText = "UNKNOWN";
                    }
                } else {
                    ctdWithText = "ASK";
                }
            } else {
                ctdWithText = "OTHER_NUMBER";
            }
        } else {
            ctdWithText = "ACCOUNT";
        }
        int callerIdType = this.outgoingCallerIdType;
        if (callerIdType != 1) {
            if (callerIdType != 2) {
                if (callerIdType != 3) {
                    callerIdText = "null";
                } else {
                    callerIdText = "UNSUPPORTED";
                }
            } else {
                callerIdText = "SUBSCRIBER_DN";
            }
        } else {
            callerIdText = "CONFIGURED_CALLING_PARTY_NUMBER";
        }
        StringBuilder sb = new StringBuilder();
        // The label reads "Common(", not the class name, so searches in logs should use that
        // prefix.
        sb.append("Common(transcripts=");
        sb.append(this.transcripts);
        sb.append(", notifyMeWhenType=");
        sb.append(notifyText);
        sb.append(", analyticsEnabled=");
        sb.append(this.analyticsEnabled);
        sb.append(", incomingPrimaryPhone=");
        sb.append(this.incomingPrimaryPhone);
        sb.append(", outgoingCallWithType=");
        sb.append(callWithText);
        sb.append(", outgoingCTDWithType=");
        sb.append(ctdWithText);
        sb.append(", outgoingCallerIdType=");
        sb.append(callerIdText);
        sb.append(", voipCallsWifiOnly=");
        // The helper receives the builder, the last flag and the closing parenthesis to finish the
        // string.
        return io.sentry.android.core.u0.i(sb, this.voipCallsWifiOnly, ")");
    }
}
