/*
 * Sync task for the SubscriberFMFMRules resource. It turns the response's Rule array into an array
 * of FmfmRule entries, then calls applyUpdate with the caller's notify flag. Each rule keeps its
 * number to ring, order and ringing timeout.
 */
package max;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.collections.IntIterator;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;

public final class FmfmRulesHandler extends SyncTask {
    public static final Logger LOG = new Logger(FmfmRulesHandler.class);
    public FmfmRule[] rules = new FmfmRule[0];

    public FmfmRulesHandler() {
        super("SubscriberFMFMRules");
    }

    @Override
    public final void applyResponse(JSONObject jsonObject, JSONObject rootObject, boolean notify) throws JSONException {
        JSONArray optJSONArray = jsonObject.optJSONArray("Rule");
        // An empty object response means no rules. It gets an empty array so it takes the same
        // path as a real list.
        if (optJSONArray == null && "{}".equals(jsonObject.toString())) {
            optJSONArray = new JSONArray();
        }
        if (optJSONArray != null) {
            optJSONArray.length();
            IntRange indices = RangesKt.until(0, optJSONArray.length());
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
            Iterator it = indices.iterator();
            while (it.hasNext()) {
                JSONObject rule = optJSONArray.getJSONObject(((IntIterator) it).nextInt());
                // Rules that alert this subscriber have no number to ring
                String numberToRing = !"Alert this subscriber".equals(rule.optString("RuleType"))
                        ? rule.optString("NumberToRing") : null;
                // A missing Order or RingingTimeout becomes 0. For example, a rule with only
                // RuleType and NumberToRing gives order 0 and timeout 0.
                list.add(new FmfmRule(numberToRing, rule.optInt("Order", 0), rule.optInt("RingingTimeout", 0)));
            }
            this.rules = (FmfmRule[]) list.toArray(new FmfmRule[0]);
        } else {
            // A Rule entry that is absent or not an array also clears the rules.
            this.rules = new FmfmRule[0];
        }
        applyUpdate(notify);
    }
}
