/*
 * Handles the subscriber base-information response. handleResponse stores the subscriber name.
 * applySubscriberName later writes that name into the given contact values and passes it to every
 * analytics filter, the analytics tracker's user name and the SentryUserContext tag. Until a
 * response with a non-empty name has arrived, applySubscriberName changes nothing.
 */
package max;

import android.content.ContentValues;

import java.util.Iterator;

import org.json.JSONObject;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class SubscriberInfoSync extends ServiceBase {
    public static final Logger2 LOG = new Logger2(SubscriberInfoSync.class);
    public String subscriberName;

    public SubscriberInfoSync() {
        super("Msrb_Subscriber_BaseInformation", 0);
    }

    @Override
    public final void handleResponse(JSONObject data, JSONObject header, boolean isInitialList) {
        // optString returns an empty string when the key is absent, and applySubscriberName then
        // skips it.
        this.subscriberName = data.optString("SubscriberName");
        io.sentry.util.o.j(LogRedactor.INSTANCE, this.subscriberName, LOG);
    }

    public final void applySubscriberName(ContentValues contentValues) {
        io.sentry.util.o.j(LogRedactor.INSTANCE, this.subscriberName, LOG);
        String str = this.subscriberName;
        // The name is null before any response and empty when the response lacked it; in both
        // cases nothing is written anywhere.
        if (str == null || str.length() == 0) {
            return;
        }
        contentValues.put("display_name", this.subscriberName);
        boolean isScoped = (Object) this instanceof KoinScopeComponent;
        // The scope test is made once and reused for all three lookups. Each dependency comes from
        // this object's own scope if it is a KoinScopeComponent, otherwise from the root scope.
        Analytics analytics = (Analytics) (isScoped ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
        String name = this.subscriberName;
        Iterator<VoicemailFilter> iterator = (Iterator<VoicemailFilter>) (Iterator<?>) analytics.filters.iterator();
        while (iterator.hasNext()) {
            iterator.next().setDisplayName(name);
        }
        ((AnalyticsTracker2) (isScoped ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null)).userName = this.subscriberName;
        ((SentryUserContext) (isScoped ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(SentryUserContext.class), null, null)).tag = this.subscriberName;
    }
}
