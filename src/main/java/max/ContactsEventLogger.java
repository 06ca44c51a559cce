/*
 * Producer that, when invoked, packs its captured mailbox, username, store and timestamp into a
 * Koin parameter holder together with the Contacts label.
 */
package max;

import com.cysadex.engine.CallStateManager;
import com.cysadex.engine.Mailbox;
import org.koin.core.parameter.ParametersHolderKt;

public final class ContactsEventLogger implements Producer {
    public final Mailbox account;
    public final CallStateManager contactsStore;
    public final long timestamp;
    public final String username;

    public ContactsEventLogger(Mailbox mailbox, String str, CallStateManager callStateManager, long j) {
        this.account = mailbox;
        this.username = str;
        this.contactsStore = callStateManager;
        this.timestamp = j;
    }

    @Override
    public final Object invoke() {
        // Koin parameters are positional, so this order, including the fixed Boolean.FALSE, must
        // match what the receiving definition reads.
        return ParametersHolderKt.parametersOf(this.account, this.username, this.contactsStore, "Contacts", Boolean.FALSE, Long.valueOf(this.timestamp));
    }
}
