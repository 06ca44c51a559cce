/*
 * Immutable result of a contact insert, holding three lists of raw contacts: all, updated and
 * inserted. The no-argument and int constructors give a result in which every list is empty.
 * equals, hashCode and toString cover the three lists in that order.
 */
package max;

import io.sentry.android.core.s0;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class InsertContactsResult {
    public final List<RawContact> allContacts;

    public final List<RawContact> updatedContacts;

    public final List<RawContact> insertedContacts;

    public InsertContactsResult() {
        this(0);
    }

    /**
     * The int is ignored. All three lists are set to the same EmptyList instance.
     */
    public InsertContactsResult(int i) {
        this(EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE);
    }

    public InsertContactsResult(List<RawContact> list, List<RawContact> list2, List<RawContact> list3) {
        this.allContacts = list;
        this.updatedContacts = list2;
        this.insertedContacts = list3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsertContactsResult)) {
            return false;
        }
        InsertContactsResult insertContactsResult = (InsertContactsResult) obj;
        return Intrinsics.areEqual(this.allContacts, insertContactsResult.allContacts) && Intrinsics.areEqual(this.updatedContacts, insertContactsResult.updatedContacts) && Intrinsics.areEqual(this.insertedContacts, insertContactsResult.insertedContacts);
    }

    public final int hashCode() {
        // Combines the list hashes with the usual 31 multiplier in field order; unlike equals, it
        // calls hashCode on each list directly, so every list must be non-null.
        return this.insertedContacts.hashCode() + ((this.updatedContacts.hashCode() + (this.allContacts.hashCode() * 31)) * 31);
    }

    public final String toString() {
        // The text starts with the class name, and each list is labelled with its field name in
        // declaration order, printed in its own toString form.
        StringBuilder sb = new StringBuilder("InsertContactsResult(allContacts=");
        sb.append(this.allContacts);
        sb.append(", updatedContacts=");
        sb.append(this.updatedContacts);
        sb.append(", insertedContacts=");
        return s0.d(sb, this.insertedContacts, ")");
    }
}
