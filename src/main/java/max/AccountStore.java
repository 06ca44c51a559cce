package max;

import android.accounts.Account;
import android.accounts.AccountManager;

/**
 * The app's Android accounts, one a logged-in line, kept by the system AccountManager under the
 * app's account type (AppPrefs.accountSuffix).
 */
public final class AccountStore {
    public final AccountManager accountManager;

    public AccountStore(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    /**
     * The app's account named name (a directory number), or null when there is none.
     */
    public final Account findAccount(String name) {
        for (Account account : accountManager.getAccountsByType(AppPrefs.accountSuffix)) {
            if (account.name.equals(name)) {
                return account;
            }
        }
        return null;
    }
}
