/*
 * A value object for one favourite contact shown in the overlay. Its fields are final, equality
 * and hashing compare field by field, and toString passes the number, name and initials through
 * LogRedactor.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayFavouriteUiModel {
    public final String number;
    public final String name;
    public final String initials;
    public final Integer presenceLevel;
    public final String contactId;

    public OverlayFavouriteUiModel(String number, String name, String initials, Integer presenceLevel, String contactId) {
        this.number = number;
        this.name = name;
        this.initials = initials;
        this.presenceLevel = presenceLevel;
        this.contactId = contactId;
    }

    @Override
    public String toString() {
        // presenceLevel and contactId are printed as they are, without redaction.
        return "OverlayFavouriteUiModel(number=" + LogRedactor.redact(number) +
                ", name=" + LogRedactor.redact(name) +
                ", initials=" + LogRedactor.redact(initials) +
                ", presenceLevel=" + presenceLevel +
                ", contactId=" + contactId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof OverlayFavouriteUiModel)) {
            return false;
        }

        OverlayFavouriteUiModel other = (OverlayFavouriteUiModel)obj;
        // Intrinsics.areEqual treats two nulls as equal, so models whose fields are null on both
        // sides still match.
        if (!Intrinsics.areEqual(number, other.number)) {
            return false;
        }

        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }

        if (!Intrinsics.areEqual(initials, other.initials)) {
            return false;
        }

        if (!Intrinsics.areEqual(presenceLevel, other.presenceLevel)) {
            return false;
        }

        return Intrinsics.areEqual(contactId, other.contactId);
    }

    @Override
    public int hashCode() {
        // Fields are combined in declaration order with multiplier 31. number and presenceLevel
        // count as 0 when null.
        int result = (number != null ? number.hashCode() : 0) * 31;
        result = HashHelper.combine(name, result, 31);
        result = HashHelper.combine(initials, result, 31);
        result = (result + (presenceLevel != null ? presenceLevel.hashCode() : 0)) * 31;
        // contactId must be non-null here, because its hashCode is called directly.
        return contactId.hashCode() + result;
    }
}
