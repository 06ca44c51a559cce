/*
 * Sync task for the DevicesNoGreetingInfo response that shows or hides the voicemail notification
 * based on the primary number's InitState. Nothing is done unless the class of service allows
 * voicemail. The array is scanned for the first entry flagged Primary. If bit 0 of that entry's
 * InitState is clear, the notification is shown unless it is already active; otherwise it is
 * hidden. The notification object is looked up through Koin each time it is needed.
 */
package max;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class DevicesNoGreetingInfoHandler extends SyncTask {
    public static final Logger3 LOG = new Logger3(DevicesNoGreetingInfoHandler.class);
    public final ClassOfService settings;

    public DevicesNoGreetingInfoHandler(ClassOfService classOfService) {
        super("DevicesNoGreetingInfo");
        this.settings = classOfService;
    }

    @Override
    public final void processResponse(JSONObject jSONObject, JSONObject jSONObject2, boolean z) throws JSONException {
        // With voicemail not allowed, the response is ignored and the notification is left as it
        // is.
        if (this.settings.voicemailAllowed) {
            // getJSONArray, getInt, getString and getBoolean throw JSONException on a missing or
            // mistyped key, which propagates to the caller.
            JSONArray jSONArray = jSONObject.getJSONArray("array");
            int length = jSONArray.length();
            int i = 0;
            while (i < length) {
                JSONObject jSONObject3 = jSONArray.getJSONObject(i);
                int initState = jSONObject3.getInt("InitState");
                String string = jSONObject3.getString("Number");
                LogRedactor.INSTANCE.getClass();
                LogRedactor.redactValue(string);
                LOG.getClass();
                if (!jSONObject3.getBoolean("Primary")) {
                    i++;
                    continue;
                }
                // For example, InitState 6 (binary 110) has bit 0 clear, so the notification is
                // shown; 7 has it set, so the loop breaks and the notification is hidden.
                if ((initState & 1) != 1) {
                    LogRedactor.redactValue(string);
                    // Resolves from this object's scope if it is a KoinScopeComponent, otherwise
                    // from the global root scope.
                    VoicemailNotification voicemailNotification = (VoicemailNotification) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) ((Object) this)).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(VoicemailNotification.class), null, null);
                    if (voicemailNotification.isActive) {
                        return;
                    }
                    voicemailNotification.show(new VoicemailNotification.VoicemailNotificationBuilder());
                    return;
                }
                // Stops at the first primary entry, so later entries are never examined.
                break;
            }
            // Reached when there is no primary number or its InitState has bit 0 set
            ((VoicemailNotification) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) ((Object) this)).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(VoicemailNotification.class), null, null)).hide();
        }
    }
}
