package max;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Single sign-on: the OpenID provider settings, the brand and the network state that a sign-in
 * through the identity provider needs.
 */
public final class SsoHelper {
    public final AppLog appLog;
    public final AnalyticsTracker2 analytics;
    public final BrandConfig brandConfig;
    public final ConnectivityManager connectivityManager;
    public final OpenIdProviderSettings openIdProviderSettings;
    public final LatestEventTimeRepository latestEventTimes;

    public SsoHelper(AppLog appLog, AnalyticsTracker2 analytics, BrandConfig brandConfig, ConnectivityManager connectivityManager, OpenIdProviderSettings openIdProviderSettings, LatestEventTimeRepository latestEventTimes) {
        this.appLog = appLog;
        this.analytics = analytics;
        this.brandConfig = brandConfig;
        this.connectivityManager = connectivityManager;
        this.openIdProviderSettings = openIdProviderSettings;
        this.latestEventTimes = latestEventTimes;
    }

    /** A sign-in through the identity provider needs a connected network. */
    public final boolean canSignIn() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
