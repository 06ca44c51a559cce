/*
 * Sync task for the "SubscriberQuotaInfo" response that shows or hides a quota warning based on
 * two flags in the reply. The QuotaWarning instance is fetched from Koin on each call. It comes
 * from the task's own scope when the task is a KoinScopeComponent, and otherwise from the global
 * root scope.
 */
package max;

import org.json.JSONObject;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

public final class SubscriberQuotaHandler extends SyncTask {
    public static final Logger3 logger = new Logger3(SubscriberQuotaHandler.class);

    public SubscriberQuotaHandler() {
        super("SubscriberQuotaInfo");
    }

    @Override
    public final void processResponse(JSONObject jSONObject, JSONObject jSONObject2, boolean z) {
        // optBoolean yields false for a missing key, so a reply without either flag hides the
        // warning.
        boolean zOptBoolean = jSONObject.optBoolean("IsFullOrNearlyFull");
        boolean zOptBoolean2 = jSONObject.optBoolean("IsFull");
        Logger3 logger3 = logger;
        logger3.getClass();
        // IsFull is checked first, so a reply with both flags true shows State(false);
        // IsFullOrNearlyFull alone gives State(true), and neither flag hides the warning.
        if (zOptBoolean2) {
            QuotaWarning quotaWarning = (QuotaWarning) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(QuotaWarning.class), null, null);
            QuotaWarning.Companion.getClass();
            quotaWarning.show(new QuotaWarning.State(false));
            return;
        }
        if (zOptBoolean) {
            QuotaWarning quotaWarning2 = (QuotaWarning) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(QuotaWarning.class), null, null);
            QuotaWarning.Companion.getClass();
            quotaWarning2.show(new QuotaWarning.State(true));
            return;
        }
        ((QuotaWarning) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(QuotaWarning.class), null, null)).hide();
    }
}
