/*
 * Immutable set of contact-list filter flags, compared and hashed by value. The constructor takes
 * six flags and a default mask, and each set mask bit forces its flag to false. While it is built,
 * it also resolves an AccountHelper from Koin and keeps it in contactSettings. That helper is left
 * out of equals, hashCode and toString. The class is final and implements only KoinComponent, so
 * the lookup always takes the root-scope branch of the global Koin context.
 */
package max;

import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class ContactsFilterParameters implements KoinComponent {
    public final boolean onlyShowContactsWithNumbers;
    public final boolean onlyShowContactsWithChatAddresses;
    public final boolean onlyShowContactsWithChatablePresence;
    public final boolean onlyShowContactsWithMeetablePresence;
    public final boolean showLargeBGContacts;
    public final boolean markMergedContacts;
    public final AccountHelper contactSettings;

    public ContactsFilterParameters() {
        // 127 sets every mask bit from 0x1 to 0x40, so all six flags end up false whatever
        // arguments are passed.
        this(false, false, false, false, false, false, 127);
    }

    // Each set bit in the mask makes the matching argument fall back to false; bit 0x10 is not used.
    public ContactsFilterParameters(boolean onlyShowContactsWithNumbers, boolean onlyShowContactsWithChatAddresses, boolean onlyShowContactsWithChatablePresence, boolean onlyShowContactsWithMeetablePresence, boolean showLargeBGContacts, boolean markMergedContacts, int mask) {
        // Example: mask 0x21 with all six arguments true leaves onlyShowContactsWithNumbers and
        // showLargeBGContacts false and the other four true.
        this.onlyShowContactsWithNumbers = (mask & 1) != 0 ? false : onlyShowContactsWithNumbers;
        this.onlyShowContactsWithChatAddresses = (mask & 2) != 0 ? false : onlyShowContactsWithChatAddresses;
        this.onlyShowContactsWithChatablePresence = (mask & 4) != 0 ? false : onlyShowContactsWithChatablePresence;
        this.onlyShowContactsWithMeetablePresence = (mask & 8) != 0 ? false : onlyShowContactsWithMeetablePresence;
        this.showLargeBGContacts = (mask & 0x20) != 0 ? false : showLargeBGContacts;
        this.markMergedContacts = (mask & 0x40) != 0 ? false : markMergedContacts;
        // Taken from this object's scope when it is a KoinScopeComponent, otherwise from the root scope.
        this.contactSettings = (AccountHelper) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AccountHelper.class), null, null);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactsFilterParameters)) {
            return false;
        }
        ContactsFilterParameters contactsFilterParameters = (ContactsFilterParameters) obj;
        // Compares only the six flags, so two instances holding different AccountHelper objects
        // still count as equal.
        return this.onlyShowContactsWithNumbers == contactsFilterParameters.onlyShowContactsWithNumbers && this.onlyShowContactsWithChatAddresses == contactsFilterParameters.onlyShowContactsWithChatAddresses && this.onlyShowContactsWithChatablePresence == contactsFilterParameters.onlyShowContactsWithChatablePresence && this.onlyShowContactsWithMeetablePresence == contactsFilterParameters.onlyShowContactsWithMeetablePresence && this.showLargeBGContacts == contactsFilterParameters.showLargeBGContacts && this.markMergedContacts == contactsFilterParameters.markMergedContacts;
    }

    @Override
    public final Koin getKoin() {
        // Returns the same global context that the constructor's root-scope lookup reads from.
        return GlobalContext.INSTANCE.get();
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A constant false is passed in between the meetable-presence flag and
        // showLargeBGContacts, at the spot toString reports as onlyShowOnSwitchBGContacts=false;
        // contactSettings is not hashed, which matches equals.
        int hash = io.sentry.android.core.v0.g(io.sentry.android.core.v0.g(io.sentry.android.core.v0.g(io.sentry.android.core.v0.g(io.sentry.android.core.v0.g(Boolean.hashCode(this.onlyShowContactsWithNumbers) * 31, this.onlyShowContactsWithChatAddresses, 31), this.onlyShowContactsWithChatablePresence, 31), this.onlyShowContactsWithMeetablePresence, 31), false, 31), this.showLargeBGContacts, 31);
        return Boolean.hashCode(this.markMergedContacts) + hash;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("ContactsFilterParameters(onlyShowContactsWithNumbers=");
        sb.append(this.onlyShowContactsWithNumbers);
        sb.append(", onlyShowContactsWithChatAddresses=");
        sb.append(this.onlyShowContactsWithChatAddresses);
        sb.append(", onlyShowContactsWithChatablePresence=");
        // The text passed here includes a fixed onlyShowOnSwitchBGContacts=false entry, which no
        // field backs.
        io.sentry.util.o.i(sb, this.onlyShowContactsWithChatablePresence, ", onlyShowContactsWithMeetablePresence=", this.onlyShowContactsWithMeetablePresence, ", onlyShowOnSwitchBGContacts=false, showLargeBGContacts=");
        sb.append(this.showLargeBGContacts);
        sb.append(", markMergedContacts=");
        sb.append(this.markMergedContacts);
        sb.append(")");
        return sb.toString();
    }
}
