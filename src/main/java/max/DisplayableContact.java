/*
 * Wraps a display contact with its raw contacts and an optional presence for showing in a contact
 * list. The constructor works out a photo and a list of phone numbers from the raw contacts once.
 * The has-checks and getDisplayName scan the raw contact list again on every call. Equality looks
 * at the contact, the raw contacts in any order, the presence status text and the photo content,
 * and the hash code is a constant.
 */
package max;

import com.cysadex.im.PresenceStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class DisplayableContact {
    public static final Logger LOG = new Logger(DisplayableContact.class);
    public static final Logger logger = LOG;
    public final DisplayContact displayContact;
    /**
     * Phone numbers of all raw contacts, or an empty list when the display contact has no phone
     * number; it is typed Object but always holds a List.
     */
    public final Object extraNames;
    public boolean flagged;
    /** Set when the contact starts a new initial-letter section of the list. */
    public boolean showHeader;
    /**
     * Null when the object is built through the two-argument constructor; equals compares only the
     * status text of the presence it creates.
     */
    public ContactPresence contactPresence;
    /**
     * Can be replaced through setIdentities, but photoBytes and extraNames are computed in the
     * constructor and are not recomputed afterwards.
     */
    public List<RawContact> rawContacts;
    /**
     * Null when no raw contact has a photo; equals compares its contents, not the array reference.
     */
    public byte[] photoBytes;

    /** A contact without presence. */
    public DisplayableContact(DisplayContact displayContact, List<RawContact> rawContacts) {
        this(displayContact, rawContacts, null);
    }

    /**
     * Stores the given list itself, so later changes to that list show through getIdentities and
     * the scans below.
     */
    public DisplayableContact(DisplayContact displayContact, List<RawContact> rawContacts, ContactPresence contactPresence) {
        Object obj;
        byte[] bArr = null;
        byte[] photo;
        ContactData contactData;
        this.displayContact = displayContact;
        this.rawContacts = rawContacts;
        this.contactPresence = contactPresence;
        // Prefer the photo of a primary raw contact, else the first raw contact with any photo.
        Iterator<RawContact> it = rawContacts.iterator();
        // obj ends as the first raw contact that is primary and has a photo, or null when the loop
        // runs out.
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            RawContact rawContact = (RawContact) obj;
            if (rawContact.isPrimary() && rawContact.data.photo != null) {
                break;
            }
        }
        RawContact rawContact2 = (RawContact) obj;
        // Example: for [A non-primary with a photo, B primary with a photo] B's photo is used; for
        // [A primary without a photo, B non-primary with a photo] this falls to the second scan
        // and takes B's photo.
        if (rawContact2 != null && (contactData = rawContact2.data) != null && (photo = contactData.photo) != null) {
            bArr = photo;
        } else {
            // The second pass takes the first raw contact with any photo, whether primary or not.
            Iterator<RawContact> it2 = this.rawContacts.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it2.next();
                if (((RawContact) obj).data.photo != null) {
                    break;
                }
            }
            RawContact rawContact3 = (RawContact) obj;
            if (rawContact3 != null) {
                ContactData contactData2 = rawContact3.data;
                if (contactData2 != null) {
                    bArr = contactData2.photo;
                }
            }
        }
        this.photoBytes = bArr;
        List<RawContact> list = this.rawContacts;
        if (list == null || !list.isEmpty()) {
            Iterator<RawContact> it3 = list.iterator();
            while (it3.hasNext() && !it3.next().isLargeBGContact) {
            }
        }
        // Gated by the display contact's own flag, not by hasPhoneNumber() below. For each raw
        // contact the order is work, other, cell, home, fax, skipping nulls, so one raw contact
        // with cell and home numbers gives [cell, home].
        if (this.displayContact.hasPhoneNumber) {
            ArrayList arrayList = new ArrayList();
            for (RawContact rawContact4 : this.rawContacts) {
                ContactData contactData3 = rawContact4.data;
                if (contactData3.workPhone != null) {
                    arrayList.add(contactData3.workPhone);
                }
                if (contactData3.otherPhone != null) {
                    arrayList.add(contactData3.otherPhone);
                }
                if (contactData3.cellPhone != null) {
                    arrayList.add(contactData3.cellPhone);
                }
                if (contactData3.homePhone != null) {
                    arrayList.add(contactData3.homePhone);
                }
                if (contactData3.fax != null) {
                    arrayList.add(contactData3.fax);
                }
            }
            obj = arrayList;
        } else {
            obj = EmptyList.INSTANCE;
        }
        this.extraNames = obj;
    }

    /**
     * Returns the chat address of the first primary raw contact, or null when no raw contact is
     * primary or its data is null; no other name field is consulted.
     */
    public final String getDisplayName() {
        Object obj;
        Iterator<RawContact> it = this.rawContacts.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((RawContact) obj).isPrimary()) {
                break;
            }
        }
        RawContact rawContact = (RawContact) obj;
        if (rawContact == null || rawContact.data == null) {
            return null;
        }
        return rawContact.data.chatAddress;
    }

    public final DisplayContact getContact() {
        return this.displayContact;
    }

    /** The raw contacts of this contact: its identities (numbers, chat addresses, linked identities). */
    public final List<RawContact> getIdentities() {
        return this.rawContacts;
    }

    public final void setIdentities(List<RawContact> identities) {
        this.rawContacts = identities;
    }

    /** Whether any raw contact of this contact is a linked identity. */
    public final boolean getHasLinkedIdentities() {
        for (RawContact rawContact : this.rawContacts) {
            if (rawContact.isLinked) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks each raw contact, so the result can disagree with displayContact.hasPhoneNumber, which
     * is what decides extraNames.
     */
    public final boolean hasPhoneNumber() {
        List<RawContact> list = this.rawContacts;
        if (list == null || !list.isEmpty()) {
            for (RawContact rawContact : list) {
                if (rawContact.hasNumber()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True as soon as any raw contact has isLargeBGContact set; an empty list gives false.
     */
    public final boolean hasDefaultEntry() {
        List<RawContact> list = this.rawContacts;
        if (list == null || !list.isEmpty()) {
            Iterator<RawContact> it = list.iterator();
            while (it.hasNext()) {
                if (it.next().isLargeBGContact) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Two contacts with the same raw contacts in a different order are equal; flagged, showHeader
     * and extraNames are not compared.
     */
    @Override
    public final boolean equals(Object obj) {
        DisplayableContact displayableContact = obj instanceof DisplayableContact ? (DisplayableContact) obj : null;
        if (displayableContact == null) {
            return false;
        }
        ContactPresence contactPresence = this.contactPresence;
        PresenceStatus createPresence = contactPresence != null ? contactPresence.createPresence() : null;
        ContactPresence contactPresence2 = displayableContact.contactPresence;
        PresenceStatus createPresence2 = contactPresence2 != null ? contactPresence2.createPresence() : null;
        return Intrinsics.areEqual(this.displayContact, displayableContact.displayContact) && this.rawContacts.size() == displayableContact.rawContacts.size() && this.rawContacts.containsAll(displayableContact.rawContacts) && Intrinsics.areEqual(createPresence != null ? createPresence.statusText : null, createPresence2 != null ? createPresence2.statusText : null) && Arrays.equals(this.photoBytes, displayableContact.photoBytes);
    }

    /**
     * A constant keeps hashCode consistent with equals whatever equals compares, but it puts every
     * instance in the same hash bucket.
     */
    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "DisplayableContact(displayContact=" + this.displayContact + ", rawContacts=" + this.rawContacts + ", contactPresence=" + this.contactPresence + ")";
    }
}
