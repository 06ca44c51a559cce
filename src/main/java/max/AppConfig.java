/*
 * Holds a single branding string. The other settings appear only as fixed values written into
 * toString and hashCode. As a result, equality and the hash vary between instances only through
 * branding.
 */
package max;

public final class AppConfig {
    public final String branding;

    @Override
    public final String toString() {
        StringBuilder v = new StringBuilder();

        // The build time, git SHA and CDAP flag are printed as literal text, so two instances'
        // strings differ only in the branding part.
        v.append("AppConfig(buildTime=1761331769005, gitSha=b12c3446, isCdap=false, branding=");
        v.append(this.branding);

        v.append(")");
        return v.toString();
    }

    @Override 
    public final int hashCode() {
        // The build time, git SHA and CDAP flag are fixed values folded into the hash
        int result = io.sentry.android.core.v0.g((Long.hashCode(1761331769005L) * 31 + 1059185507) * 31, false, 31);
        // branding must be non-null here and in equals, since both methods dereference it
        // directly.
        return this.branding.hashCode() + result;
    }

    @Override
    public final boolean equals(Object o) {
        // An identical reference short-circuits to true; otherwise the other object must be an
        // AppConfig with an equal branding.
        if (this != o) {
            if (o instanceof AppConfig) {
                AppConfig other = (AppConfig) o;

                if (this.branding.equals(other.branding)) {
                    return true;
                }
            }

            return false;
        } 

        return true;
    }

    public AppConfig(String branding) {
        this.branding = branding;
    }
}
