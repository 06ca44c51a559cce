/*
 * Reports a user to Sentry whose id is MiscUtils.sha224Hex of the tag and username, but only while
 * logged in with a non-empty username and tag. In any other case the Sentry user is left as it was
 * rather than cleared.
 */
package max;

import io.sentry.Sentry;
import io.sentry.protocol.User;

public final class SentryUserContext {
    public final PpsStore source;
    /**
     * Has to be set to a non-empty string before reportUserInfo, or nothing is reported.
     */
    public String tag;

    public SentryUserContext(PpsStore imSettings) {
        this.source = imSettings;
    }

    public final void reportUserInfo() {
        String str;
        String str3;
        String username = this.source.getUsername();
        if (FeatureFlags.isLoggedIn() && username != null && username.length() != 0 && (str3 = this.tag) != null && str3.length() != 0) {
            str = MiscUtils.sha224Hex(32, this.tag, username);
        } else {
            str = null;
        }
        if (str != null) {
            User b0Var = new User();
            b0Var.setId(str);
            Sentry.setUser(b0Var);
        }
    }
}
