/*
 * Sync task named SubscriberBCM that reports a fixed version and records, from each parsed
 * subscription, whether the subscriber is subscribed.
 */
package max;

import org.json.JSONObject;

final public class SubscriberBcmModule extends SyncTask {

    public static final Logger3 LOG = new Logger3(SubscriberBcmModule.class);

    public boolean subscribed;

    public SubscriberBcmModule() {
        super("SubscriberBCM");
    }

    @Override
    public final String getVersion() {
        return "8.3.10";
    }

    @Override
    public final void parseSubscription(JSONObject subscription, JSONObject cdata, boolean createdSubscription) {
        // Reset first, so a missing Subscribed object or a missing Value field leaves the flag
        // false.
        subscribed = false;
        JSONObject subscribeData = subscription.optJSONObject("Subscribed");
        if (subscribeData != null) {
            subscribed = subscribeData.optBoolean("Value");
        }
    }
}
