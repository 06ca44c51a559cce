/*
 * Holds a contact with its presence, photo bytes and a large-contact flag. equals requires the
 * exact same class, equal displayContact and equal photo contents, and ignores presence and the
 * flag; hashCode is constant, and toString prints the photo bytes one by one.
 */
package max;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleDisplayableContact {
    public final DisplayContact displayContact;
    public final ContactPresence presence;
    public final byte[] photo;
    public final boolean isLargeBgContact;

    public SimpleDisplayableContact(
            DisplayContact displayContact, ContactPresence contactPresence,
            byte[] photo, boolean isLargeBGContact) {
        this.displayContact = displayContact;
        this.presence = contactPresence;
        this.photo = photo;
        this.isLargeBgContact = isLargeBGContact;
    }

    public final boolean equals(final Object object) {
        final boolean same;
        byte[] photoBytes;
        boolean areNotEqual0 = true;

        if (this == object) {
            return areNotEqual0;
        }

        if (object != null) {
            same = object.getClass().equals(getClass());
        } else {
            same = false;
        }

        if (same == false) {
            return false;
        }

        final SimpleDisplayableContact displayableContact =
                (SimpleDisplayableContact) object;
        photoBytes = displayableContact.photo;
        areNotEqual0 = !Intrinsics.areEqual(this.displayContact,
                displayableContact.displayContact);

        if (areNotEqual0) {
            return false;
        }

        // Null photos: both null are equal, exactly one null is unequal, and otherwise
        // Arrays.equals compares byte by byte.
        byte[] contactPhoto = this.photo;
        if (contactPhoto != null) {
            if (photoBytes == null) {
                return false;
            }
        }


        if (contactPhoto != null) {
            return Arrays.equals(contactPhoto, photoBytes);
        }

        return photoBytes == null;
    }

    /**
     * A constant stays consistent with equals, which compares photo contents, but every instance
     * gets the same hash.
     */
    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        final String arrays = Arrays.toString(this.photo);
        return "SimpleDisplayableContact(displayContact=" +
                this.displayContact + ", contactPresence=" +
                this.presence + ", photo=" + arrays +
                ", isLargeBGContact=" +
                this.isLargeBgContact + ")";
    }
}
