/*
 * Immutable value holding a phone number in E.164 form and whether it is used as caller ID for
 * outgoing calls, with equality, hashing and a string form built from both fields.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class AdditionalIdentityModel {
    public final String e164Number;
    public final boolean useAsCallerIdForOutgoingCalls;

    public AdditionalIdentityModel(String number, boolean callerId) {
        this.e164Number = number;
        this.useAsCallerIdForOutgoingCalls = callerId;
    }

    public final String getE164Number() {
        return this.e164Number;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdditionalIdentityModel)) {
            return false;
        }
        AdditionalIdentityModel other = (AdditionalIdentityModel) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals, so comparing
        // the numbers never dereferences a null field.
        if (!Intrinsics.areEqual(this.e164Number, other.e164Number)) {
            return false;
        }
        if (this.useAsCallerIdForOutgoingCalls != other.useAsCallerIdForOutgoingCalls) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = this.e164Number.hashCode();
        // The hash is the number's hash times 31 plus the flag's hash (1231 for true, 1237 for
        // false), so two equal models always get the same hash.
        hash = hash * 31;
        hash = hash + Boolean.hashCode(this.useAsCallerIdForOutgoingCalls);
        return hash;
    }

    @Override
    public String toString() {
        return "AdditionalIdentityModel(e164Number=" + this.e164Number +
                ", useAsCallerIdForOutgoingCalls=" + this.useAsCallerIdForOutgoingCalls +
                ")";
    }
}
