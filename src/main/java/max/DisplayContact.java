/*
 * Holds one contact for display: its id, names, capability flags, favourite status, an optional
 * native raw contact id and a last-updated time. Equality compares the id, display name, the three
 * capability flags and the native id. It ignores favourite status, the normalized name and
 * lastUpdated.
 */
package max;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class DisplayContact {
    public final String contactId;
    public final String displayName;
    public final String displayNameNormalized;
    public final boolean hasChatAddress;
    public final boolean hasPhoneNumber;
    public boolean isFavourite;
    public final boolean isMergedContact;
    public Long androidRawContactId;
    /**
     * Set to construction time and can be changed afterwards.
     */
    public Date lastUpdated;

    /**
     * The booleans come in this order: has phone number, has chat address, merged contact,
     * favourite.
     */
    public DisplayContact(String str, String str2, String str3, boolean z, boolean z2, boolean z3, boolean z4) {
        this.contactId = str;
        this.displayName = str2;
        this.displayNameNormalized = str3;
        this.hasPhoneNumber = z;
        this.hasChatAddress = z2;
        this.isMergedContact = z3;
        this.isFavourite = z4;
        this.lastUpdated = new Date();
    }

    public final String getId() {
        return this.contactId;
    }

    /** Whether the contact has been written to the device's contacts. */
    public final boolean isExported() {
        return this.androidRawContactId != null;
    }

    public final Long getNativeContactId() {
        return this.androidRawContactId;
    }

    @Override
    public final boolean equals(Object obj) {
        // Anything that is not a DisplayContact, including null, is unequal.
        DisplayContact displayContact = obj instanceof DisplayContact ? (DisplayContact) obj : null;
        if (displayContact == null) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so two unexported contacts with matching
        // other fields compare equal.
        if (!Intrinsics.areEqual(this.contactId, displayContact.contactId) || this.isMergedContact != displayContact.isMergedContact || this.hasChatAddress != displayContact.hasChatAddress || this.hasPhoneNumber != displayContact.hasPhoneNumber || !Intrinsics.areEqual(this.displayName, displayContact.displayName) || !Intrinsics.areEqual(this.androidRawContactId, displayContact.androidRawContactId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant 0 keeps hashCode consistent with equals, because equal contacts always get
        // the same value.
        return 0;
    }

    @Override
    public final String toString() {
        // Both names pass through LogRedactor.redactValue; the id, flags, date and native id are
        // appended as they are.
        LogRedactor.INSTANCE.getClass();
        String redactValue = LogRedactor.redactValue(this.displayName);
        String redactValue2 = LogRedactor.redactValue(this.displayNameNormalized);
        boolean z = this.isFavourite;
        Date date = this.lastUpdated;
        Long l = this.androidRawContactId;
        StringBuilder builder = new StringBuilder("DisplayContact(id='").append(this.contactId).append("', displayName='").append(redactValue).append("', displayNameNormalized='");
        builder.append(redactValue2);
        builder.append("', hasPhoneNumber=");
        builder.append(this.hasPhoneNumber);
        builder.append(", hasChatAddress=");
        builder.append(this.hasChatAddress).append(", isMergedContact=").append(this.isMergedContact).append(", isFavourite=");
        builder.append(z);
        builder.append(", lastUpdated=");
        builder.append(date);
        builder.append(", androidRawContactId=");
        builder.append(l);
        builder.append(")");
        String sb = builder.toString();
        return sb;
    }
}
