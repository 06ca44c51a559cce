package max;

import org.json.JSONObject;

public final class SubscriberQuotaHandler extends SyncTask {
    public static final Logger3 logger = new Logger3(SubscriberQuotaHandler.class);

    public SubscriberQuotaHandler() {
        super("SubscriberQuotaInfo");
    }

    @Override
    public final void processResponse(JSONObject jSONObject, JSONObject jSONObject2, boolean z) {
        boolean zOptBoolean = jSONObject.optBoolean("IsFullOrNearlyFull");
        boolean zOptBoolean2 = jSONObject.optBoolean("IsFull");
        Logger3 logger3 = logger;
        logger3.getClass();
        if (zOptBoolean2) {
            QuotaWarning quotaWarning = (QuotaWarning) ((Object) this instanceof ScopeOwner ? ((ScopeOwner) (Object) this).getScope() : (uv3) l62.a.a().a.b).b(ModelRegistry.INSTANCE.classKey(QuotaWarning.class), null, null);
            QuotaWarning.Companion.getClass();
            quotaWarning.show(new QuotaWarning.State(false));
            return;
        }
        if (zOptBoolean) {
            QuotaWarning quotaWarning2 = (QuotaWarning) ((Object) this instanceof ScopeOwner ? ((ScopeOwner) (Object) this).getScope() : (uv3) l62.a.a().a.b).b(ModelRegistry.INSTANCE.classKey(QuotaWarning.class), null, null);
            QuotaWarning.Companion.getClass();
            quotaWarning2.show(new QuotaWarning.State(true));
            return;
        }
        ((QuotaWarning) ((Object) this instanceof ScopeOwner ? ((ScopeOwner) (Object) this).getScope() : (uv3) l62.a.a().a.b).b(ModelRegistry.INSTANCE.classKey(QuotaWarning.class), null, null)).hide();
    }
}
