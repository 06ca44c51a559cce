package max;

/**
 * Records the outcome of a sign-in for analytics.
 */
public final class LoginMetrics {
    public static final Logger3 LOG = new Logger3(LoginMetrics.class);
    public final AnalyticsTracker2 analytics;

    public LoginMetrics(AnalyticsTracker2 analytics) {
        this.analytics = analytics;
    }

    /** attempts is the number of tries the sign-in took; emailLogin whether an email address was used. */
    public final void logLoginSuccess(int attempts, boolean emailLogin) {
        LOG.log(4, "Login succeeded after " + attempts + " attempt(s)");
        analytics.trackWithFlag("Login - Success", "Attempts", attempts, "Email login", emailLogin ? "Yes" : "No");
    }
}
