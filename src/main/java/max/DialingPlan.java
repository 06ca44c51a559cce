package max;

import org.json.JSONObject;

/**
 * The business group's dialing plan (the "Meta_BusinessGroup_DialingPlan" indication), kept as the
 * server last sent it. An individual line gets no such indication and keeps null.
 */
public class DialingPlan extends SyncTask {
    public static final Logger3 LOG = new Logger3(DialingPlan.class);
    public JSONObject plan;

    public DialingPlan() {
        super("Meta_BusinessGroup_DialingPlan");
    }

    @Override
    public final void processResponse(JSONObject data, JSONObject identity, boolean update) {
        plan = data;
    }
}
