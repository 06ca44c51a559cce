package max;

import android.accounts.AccountManager;

/**
 * The system AccountManager, handed to screens that list the device's account types.
 */
public final class AccountManagerWrapper {
    public final AccountManager manager;

    public AccountManagerWrapper(AccountManager manager) {
        this.manager = manager;
    }
}
