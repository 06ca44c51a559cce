/*
 * Immutable value holding the optional text, icon resource and diversion flag of an incoming call,
 * with value equality and hashing over all three fields; any of them may be null.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class IncomingCall {

    public final Integer incomingCallIcon;

    public final Boolean isDiversion;

    public final String incomingCallText;

    /**
     * Leaves all fields null; such instances equal each other and hash to 0.
     */
    public IncomingCall() {
        this(null, null, null);
    }

    public IncomingCall(String incomingCallText, Integer incomingCallIcon, Boolean isDiversion) {
        this.incomingCallText = incomingCallText;
        this.incomingCallIcon = incomingCallIcon;
        this.isDiversion = isDiversion;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IncomingCall)) {
            return false;
        }
        IncomingCall that = (IncomingCall) other;
        // Each field is compared with areEqual, which accepts null, so two null values match.
        if (!Intrinsics.areEqual(this.incomingCallText, that.incomingCallText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.incomingCallIcon, that.incomingCallIcon)) {
            return false;
        }
        return Intrinsics.areEqual(this.isDiversion, that.isDiversion);
    }

    @Override
    public final int hashCode() {
        String text = this.incomingCallText;
        int textHash = (text == null ? 0 : text.hashCode()) * 31;

        Integer icon = this.incomingCallIcon;
        int iconHash = ((textHash + (icon == null ? 0 : icon.hashCode())) * 31);

        Boolean diversion = this.isDiversion;
        return iconHash + (diversion != null ? diversion.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "IncomingCall(incomingCallText=" + this.incomingCallText + ", incomingCallIcon=" + this.incomingCallIcon + ", isDiversion=" + this.isDiversion + ")";
    }
}
