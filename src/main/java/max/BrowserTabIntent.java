/*
 * Builds a VIEW intent for a browser tab. With a session, it targets the session's package. It
 * always attaches the Custom Tabs session extra, holding the session binder or null when there is
 * no session.
 */
package max;

import android.content.Intent;
import android.os.Bundle;

public final class BrowserTabIntent {
    public final Intent intent;

    public BrowserTabIntent(Intent intent) {
        this.intent = intent;
    }

    public static final class Builder {
        public final Intent intent = new Intent("android.intent.action.VIEW");
        public final boolean showTitle;

        public Builder(BrowserTabSession session) {
            showTitle = true;
            if (session != null) {
                intent.setPackage(session.component.getPackageName());
            }
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", session == null ? null : session.binder);
            intent.putExtras(bundle);
        }
    }
}
