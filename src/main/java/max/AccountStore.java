package max;

import android.accounts.Account;
import android.accounts.AccountManager;

/**
 * The app's Android accounts, one a logged-in line, kept by the system AccountManager under the
 * app's account type (AppPrefs.accountSuffix).
 */
public final class AccountStore {
    public final AccountManager accountManager;
    /** The same AccountManager, under the name some users read it by. */
    public final AccountManager manager;

    public AccountStore(AccountManager accountManager) {
        this.accountManager = accountManager;
        this.manager = accountManager;
    }

    /**
     * The auth token stored for account under tokenType, decrypted (the login and the token
     * refresh store it encrypted), or null when there is none. Never asks the authenticator for a
     * new one.
     */
    public final String getAuthToken(Account account, String tokenType) {
        String stored = accountManager.peekAuthToken(account, tokenType);
        return stored == null ? null : EncryptionHelper.decrypt(stored);
    }

    /** getAuthToken, under the name PpsClient calls it by. */
    public final String getToken(Account account, String tokenType) {
        return getAuthToken(account, tokenType);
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

    /** Guess: stores values (e.g. outgoing_type) as user data on every app account. */
    public final void updateValues(android.content.ContentValues values) {
        for (Account account : accountManager.getAccountsByType(AppPrefs.accountSuffix)) {
            for (String key : values.keySet()) {
                Object value = values.get(key);
                accountManager.setUserData(account, key, value == null ? null : String.valueOf(value));
            }
        }
    }
}
