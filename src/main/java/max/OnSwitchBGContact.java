/*
 * Immutable value type for a contact on the switch, with value equality over its six fields.
 * equals, hashCode and toString all use every field, so two contacts with identical fields behave
 * as the same key in maps and sets.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class OnSwitchBGContact extends SwitchContactBase {

    public final String directoryNumber;
    public final Boolean isAdditionalNumber;
    public final String name;
    public final String intercomCode;
    public final String subscriberUid;
    public final String aadEmailAddress;

    /**
     * The parameter order (number, intercom code, name, uid, flag, email) differs from the field
     * declarations, so positional calls must follow this signature.
     */
    public OnSwitchBGContact(String directoryNumber_, String intercomCode_, String name_, String subscriberUid_, Boolean isAdditionalNumber_, String aadEmailAddress_) {
        directoryNumber = directoryNumber_;
        intercomCode = intercomCode_;
        name = name_;
        subscriberUid = subscriberUid_;
        isAdditionalNumber = isAdditionalNumber_;
        aadEmailAddress = aadEmailAddress_;
    }

    @Override
    public final String getDirectoryNumber() {
        return directoryNumber;
    }

    @Override
    public final String getIntercomCode() {
        return intercomCode;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OnSwitchBGContact)) {
            return false;
        }
        OnSwitchBGContact other = (OnSwitchBGContact) obj;
        // Fields are compared in turn with Intrinsics.areEqual, where two nulls count as equal,
        // and the first difference returns false.
        if (!Intrinsics.areEqual(directoryNumber, other.directoryNumber)) return false;
        if (!Intrinsics.areEqual(intercomCode, other.intercomCode)) return false;
        if (!Intrinsics.areEqual(name, other.name)) return false;
        if (!Intrinsics.areEqual(subscriberUid, other.subscriberUid)) return false;
        if (!Intrinsics.areEqual(isAdditionalNumber, other.isAdditionalNumber)) return false;
        if (!Intrinsics.areEqual(aadEmailAddress, other.aadEmailAddress)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Null fields hash as 0. The first three fields are folded with the multiply-by-31 step;
        // subscriberUid then goes through HashHelper.combine with the running value, before the
        // flag and the email are added.
        int hashCode = (((directoryNumber == null ? 0 : directoryNumber.hashCode()) * 31 + (intercomCode == null ? 0 : intercomCode.hashCode())) * 31 + (name == null ? 0 : name.hashCode())) * 31;
        int c = HashHelper.combine(subscriberUid, hashCode, 31);
        int hashCode2 = ((c + (isAdditionalNumber == null ? 0 : isAdditionalNumber.hashCode())) * 31) + (aadEmailAddress == null ? 0 : aadEmailAddress.hashCode());
        return hashCode2;
    }

    @Override
    public final String toString() {
        // The labels follow the same field order that equals compares.
        StringBuilder s = StringBuilders.concat("OnSwitchBGContact(directoryNumber=", directoryNumber, ", intercomCode=", intercomCode, ", name=");
        io.sentry.android.core.t0.i(s, name, ", subscriberUid=", subscriberUid, ", isAdditionalNumber=");
        s.append(isAdditionalNumber);
        s.append(", aadEmailAddress=");
        s.append(aadEmailAddress);
        s.append(")");
        return s.toString();
    }
}
