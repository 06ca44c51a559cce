/*
 * Holds one divider title; equality, hash code and text form all come from that title alone.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class ContactsDivider {

    public final String title;

    public ContactsDivider(final String title) {
        this.title = title;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactsDivider)) {
            return false;
        }
        final ContactsDivider contactsDivider = (ContactsDivider)o;
        return Intrinsics.areEqual((Object)this.title, (Object)contactsDivider.title);
    }

    @Override
    public final int hashCode() {
        // Calls title.hashCode() directly, so a divider must hold a non-null title before it is
        // hashed or used as a map key.
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return io.sentry.android.core.t0.f("ContactsDivider(title=", this.title, ")");
    }
}
