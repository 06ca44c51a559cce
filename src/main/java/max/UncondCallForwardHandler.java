package max;

import org.json.JSONObject;

/**
 * The backend's view of unconditional call forwarding: whether the subscriber has it, whether it
 * is on, and the number calls go to.
 */
public final class UncondCallForwardHandler extends SyncTask {
    public boolean subscribed;
    public boolean enabled;
    public String number;

    public UncondCallForwardHandler() {
        super("SubscriberUncondCallForw");
    }

    @Override
    public final void processResponse(JSONObject data, JSONObject identity, boolean update) {
        // Reset on every response, so a missing Subscribed object leaves forwarding off.
        subscribed = false;
        enabled = false;
        number = null;
        JSONObject subscribedObject = data.optJSONObject("Subscribed");
        if (subscribedObject != null && (subscribed = subscribedObject.optBoolean("Value"))) {
            enabled = data.optBoolean("Enabled");
            number = data.optString("Number", null);
        }
    }
}
