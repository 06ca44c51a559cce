/*
 * After a successful connection, retries roster additions that failed earlier. Each pending key
 * and value pair is sent again through addToRoster, and only the pairs that fail again are kept.
 */
package max;

import java.util.HashMap;
import java.util.Map;

import com.cysadex.im.IMProcessor;


public final class RosterRetryListener implements IMProcessor.ConnectResultCallback {
    public final IMProcessor client;

    public RosterRetryListener(IMProcessor client) {
        this.client = client;
    }

    @Override
    public final void onResult(Result result) {
        if (result.isSuccess()) {
            Logger3 logger = IMProcessor.LOG;
            IMProcessor processor = client;
            // Nothing is retried or replaced when the result failed or there are no pending
            // entries.
            if (!processor.pendingReplies.isEmpty()) {
                logger.log(4, "Retry " + processor.pendingReplies.size() + " failed roster adds");
                HashMap<String, String> map = new HashMap<>();
                for (Map.Entry<String, String> entry : processor.pendingReplies.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!processor.addToRoster(key, value).isSuccess()) {
                        map.put(key, value);
                    }
                }
                // A new map replaces pendingReplies, so no entries are removed during iteration.
                // Example: 3 pending with 1 failing again leaves 1.
                processor.pendingReplies = map;
                logger.log(4, "Now " + map.size() + " failed roster adds remaining");
            }
        }
    }
}
