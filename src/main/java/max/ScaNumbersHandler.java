package max;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The numbers that selective call acceptance lets through while do not disturb is on.
 */
public final class ScaNumbersHandler extends SyncTask {
    public boolean subscribed;
    public final List<String> numbers = new ArrayList<>();

    public ScaNumbersHandler() {
        super("SubscriberSCANumbers");
    }

    @Override
    public final void processResponse(JSONObject data, JSONObject identity, boolean update) {
        numbers.clear();
        JSONObject subscribedObject = data.optJSONObject("Subscribed");
        subscribed = subscribedObject != null && subscribedObject.optBoolean("Value");
        JSONArray list = data.optJSONArray("Number");
        if (subscribed && list != null) {
            for (int i = 0; i < list.length(); i++) {
                String number = list.optString(i, null);
                if (number != null) {
                    numbers.add(number);
                }
            }
        }
    }
}
