/*
 * Gives access to the IM account's data. The address and signed-out flag come from AppPrefs, other
 * string values go through getString and putString, and the password lives in the CredentialStore.
 * clearAccount resets all of these together.
 */
package max;

public final class ImAccount {
    public static final Logger3 LOG = new Logger3(ImAccount.class);
    public final CredentialStore credentials;

    public ImAccount(CredentialStore store) {
        this.credentials = store;
    }

    public static String getAddress(ImAccount account) {
        account.getClass();
        // Falls back to an empty string when no address is stored; unlike getString, it passes
        // true as the third argument.
        return AppPrefs.INSTANCE.getString("im_address", "", true);
    }

    public static boolean isSignedOut(ImAccount account) {
        account.getClass();
        return AppPrefs.preferences.getBoolean("signed out", false);
    }

    public final boolean isSignedOut() {
        return isSignedOut(this);
    }

    /** A value of the IM account kept in the app preferences, such as "avatarHash". */
    public final String getString(String key, String defaultValue) {
        return AppPrefs.INSTANCE.getString(key, defaultValue, false);
    }

    public final void putString(String key, String value) {
        AppPrefs.INSTANCE.putStringIn(key, value, false);
    }

    public final void clearAccount() {
        String message = "Delete IM account, was: ".concat(getAddress(this));
        LOG.log(4, message);
        CredentialStore.Companion.getClass();
        this.credentials.remove("im_password", true);
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        appPrefs.putStringIn("im_address", "", true);
        // The signed-out flag is reset to false as well, so isSignedOut reports false after the
        // account is cleared.
        appPrefs.putBoolean("signed out", false);
        AppPrefs.remove("avatarPath");
        AppPrefs.remove("avatarHash");
    }
}
