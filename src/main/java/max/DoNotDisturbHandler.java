/*
 * Sync task for the SubscriberDoNotDisturb response that records whether do-not-disturb is
 * subscribed and enabled, and whether selective call acceptance applies. It then sets the
 * DndStatusTracker to DND or DEFAULT. Three of the flags are reset on every response, and finish()
 * runs before the tracker is updated.
 */
package max;

import org.json.JSONObject;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class DoNotDisturbHandler extends SyncTask {
    public static final Logger3 LOG = new Logger3(DoNotDisturbHandler.class);
    public boolean enabled;
    public boolean subscribed;
    public boolean hasServiceLevel;
    public boolean selectiveCallAcceptance;

    public DoNotDisturbHandler() {
        super("SubscriberDoNotDisturb");
    }

    @Override
    public final void processResponse(JSONObject jSONObject, JSONObject jSONObject2, boolean z) {
        this.subscribed = false;
        this.enabled = false;
        this.selectiveCallAcceptance = false;
        JSONObject optJSONObject = jSONObject.optJSONObject("Subscribed");
        // The assignment stores Subscribed.Value; when that object is missing or false, enabled
        // stays false and the tracker receives DEFAULT.
        if (optJSONObject != null && (this.subscribed = optJSONObject.optBoolean("Value"))) {
            this.enabled = jSONObject.optBoolean("Enabled");
            LOG.getClass();
            JSONObject optJSONObject2 = jSONObject.optJSONObject("ServiceLevel");
            if (optJSONObject2 != null) {
                // hasServiceLevel is not reset at the top, so once set it stays true for later
                // responses.
                this.hasServiceLevel = true;
                if (this.enabled) {
                    // Only an enabled subscription whose ServiceLevel value is exactly "Selective
                    // Call Acceptance" sets this.
                    this.selectiveCallAcceptance = "Selective Call Acceptance".equals(optJSONObject2.optString("Value"));
                }
            }
        }
        finish();
        ((DndStatusTracker) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) ((Object) this)).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(DndStatusTracker.class), null, null)).setStatus(this.enabled ? DndStatusTracker.Status.DND : DndStatusTracker.Status.DEFAULT);
    }
}
