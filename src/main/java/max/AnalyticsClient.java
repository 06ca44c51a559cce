package max;

/**
 * The analytics service client that AnalyticsTracker would hand events to. No token is configured
 * here, so the tracker only logs and never creates one.
 */
public interface AnalyticsClient {
}
