/*
 * View model holding the Android context, a URL config and a brand config, all stored unchanged
 * from the constructor.
 */
package max;

import android.content.Context;

public final class MailContext extends BaseViewModel {
    public final Context context;
    public final UrlConfig prefs;
    public final BrandConfig store;

    public MailContext(Context context, UrlConfig urlConfig, BrandConfig brandConfig) {
        this.context = context;
        this.prefs = urlConfig;
        this.store = brandConfig;
    }
}
