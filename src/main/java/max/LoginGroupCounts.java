/*
 * Value object pairing two group counts, with equality, hash and text all built from both fields.
 */
package max;

public final class LoginGroupCounts {
    public final int loginLogoutGroups;
    public final int loggedInGroups;

    public LoginGroupCounts(int i, int i2) {
        this.loginLogoutGroups = i;
        this.loggedInGroups = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginGroupCounts)) {
            return false;
        }
        LoginGroupCounts loginGroupCounts = (LoginGroupCounts) obj;
        if (this.loginLogoutGroups != loginGroupCounts.loginLogoutGroups) {
            return false;
        }
        return this.loggedInGroups == loginGroupCounts.loggedInGroups;
    }

    public final int hashCode() {
        // The hash is loginLogoutGroups*31 + loggedInGroups; for example, (2, 3) gives 65.
        return Integer.hashCode(this.loggedInGroups) + (Integer.hashCode(this.loginLogoutGroups) * 31);
    }

    public final String toString() {
        // The text uses the MlhgVisibility label and longer field names, not this class's own
        // names.
        return "MlhgVisibility(numberOfLoginLogoutSupportedGroups=" + this.loginLogoutGroups + ", numberOfCurrentlyLoggedInGroups=" + this.loggedInGroups + ')';
    }
}
