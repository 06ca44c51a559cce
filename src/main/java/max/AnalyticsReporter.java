/*
 * Turns analytics calls into JSON events for an in-house backend and relies on the AnalyticsStore
 * base class to store, bucket and flush them. The constructor fixes the batching settings that the
 * getters hand back to the base class: 10 events per batch, up to 1000 events per bucket, a
 * five-minute flush delay, a persistence file name and a thread name. buildJson turns an event
 * name and its params into the event's JSON, with an id hashed from the user id set through
 * setDisplayName and the username from PpsStore. getDefaultProperties wraps the environment and
 * the first bucket's events into one payload string.
 */
package max;

import android.content.Context;
import android.util.Log;

import com.cysadex.analytics.AnalyticsEnvironment;
import com.cysadex.cp.DTAC_16383.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.Pair;

/**
 * Reports analytics to the in-house analytics backend.
 */
public final class AnalyticsReporter extends AnalyticsStore {

    /**
     * Five minutes in milliseconds (300000), used as the flush delay for every instance.
     */
    public static final long flushInterval = TimeUnit.MINUTES.toMillis(5);
    public static final Logger log = new Logger(AnalyticsReporter.class);

    /**
     * Set by setDisplayName. buildJson hashes it with the username, and while it is null or empty
     * every event gets the id "Logged out".
     */
    public String userId;
    public final int batchSize;
    public final long flushDelay;
    public final int maxEventsPerBucket;
    public final String fileName;
    public final String threadName;

    public AnalyticsReporter(AnalyticsSender analyticsSender) {
        super(analyticsSender);
        batchSize = 10;
        flushDelay = flushInterval;
        maxEventsPerBucket = 1000;
        fileName = "persistedAnalyticsData";
        // The thread name is this class's fully qualified name, max.AnalyticsReporter.
        threadName = AnalyticsReporter.class.getName();
    }

    @Override
    public boolean shouldSkipUpload() {
        return false;
    }

    @Override
    public void initialize(Context context, AnalyticsEnvironment env) {
        super.init(context, env, log);
    }

    @Override
    public void reportCrash(boolean caught, String error, String message, Throwable throwable) {
        // Capacity 4 matches the four crash fields put below.
        JsonMap params = new JsonMap(4);
        params.put("Error", error);
        params.put("Message", message);
        // The stack trace is sent as one string of text rather than as the Throwable itself.
        params.put("Callstack", Log.getStackTraceString(throwable));
        params.put("Exception caught", caught);

        // Crash reports are stored with no trail and with forceFlush set, the only storeAnalytic
        // call here that forces a flush.
        storeAnalytic("Crash report", params, /* context= */null, /* forceFlush= */true);
    }

    // guess: the sinks' display-name setter (Mailbox hands every sink the account's name), here the user id of each event's id.
    @Override
    public void setDisplayName(String userId) {
        io.sentry.util.o.j(LogRedactor.INSTANCE, userId, log);
        // buildJson reads this field for every later event, so events built before it is set get
        // the "Logged out" id.
        this.userId = userId;
    }

    @Override
    public int getBatchSize() {
        return batchSize;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public int getMaxEventsPerBucket() {
        return maxEventsPerBucket;
    }

    @Override
    public long getFlushDelay() {
        return flushDelay;
    }

    @Override
    public String getEndpoint() {
        // Resolves BrandConfig from this object's own Koin scope when it is a KoinScopeComponent,
        // and otherwise from the global root scope. It then reads the URL from that config's
        // resources, and the lookup runs again on every call.
        return ((BrandConfig) ((Object) this instanceof KoinScopeComponent
            ? ((KoinScopeComponent) (Object) this).getScope()
            : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(
                Reflection.getOrCreateKotlinClass(BrandConfig.class),
                null,
                null
        )).resources.getString(R.string.BRAND_IN_HOUSE_ANALYTICS_URL);
    }

    @Override
    public String getThreadName() {
        return threadName;
    }

    @Override
    public void upload() {
        // Do nothing
    }

    /**
     * Synchronized on this reporter, so the bucket read and addBucket do not interleave with other
     * synchronized calls on it.
     */
    @Override
    public synchronized Pair<String, Object> getDefaultProperties() {
        // Captures bucket 0 before addBucket may run, so the events serialized below come from
        // that earlier list.
        List bucket = this.buckets != null
                ? (List) this.buckets.get(0)
                : null;

        // Aggregates the bucket's events
        StringBuilder sb = new StringBuilder();
        // With zero or one bucket, a new bucket is appended. Bucket 0 was captured above, so it
        // stays the list that is serialized here.
        if (this.buckets != null && this.buckets.size() <= 1) {
            addBucket();
        }
        // An absent or empty first bucket leaves sb empty, which makes the method return null.
        if (bucket != null && !bucket.isEmpty()) {
            // Environment first, then the events.
            if (environment == null) {
                // Throws rather than serializing when the environment was never set.
                Intrinsics.throwUninitializedPropertyAccessException("environment");
            }

            JSONObject envJson = environment.toJsonObject(false, true, false);
            // Builds {"environment":{...},"events":[...]}. For two events the result is
            // {"environment":{...},"events":[{...},{...}]}.
            sb.append("{\"environment\":").append(envJson.toString()).append(",\"events\":[");
            int bucketSize = bucket.size();  // for loop, outside loop boundary evaluation
            for (int i = 0; i < bucketSize; i++) {
                // A comma goes before every event except the first, which keeps the array valid
                // JSON.
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(((AnalyticsStore.AnalyticsEvent) bucket.get(i)).json.toString());
            }
            sb.append("]}");
        }

        // The payload is the pair's first value, with null as the second. An empty builder gives
        // null instead of a pair.
        return sb.length() > 0
                ? new Pair<>(sb.toString(), null)
                : null;
    }

    @Override
    public JSONObject buildJson(
            String eventName,
            JsonMap params,
            AnalyticsTrail eventContext)
    {
        try {
            JSONObject result = new JSONObject();
            result.put("timestamp", "");
            result.put("name", eventName);

            String uuid;
            // PpsStore is resolved from Koin the same way getEndpoint resolves BrandConfig.
            String username = ((PpsStore) ((Object) this instanceof KoinScopeComponent
                    ? ((KoinScopeComponent) (Object) this).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(
                    Reflection.getOrCreateKotlinClass(PpsStore.class),
                    null,
                    null
            )).getUsername();
            // All five conditions must hold to get a hashed id. A logged-out state, or a null or
            // empty username or user id, gives the fixed id "Logged out".
            if (FeatureFlags.isLoggedIn()
                    && username != null
                    && username.length() != 0
                    && userId != null
                    && userId.length() != 0) {
                // The id is derived from userId and username through sha224Hex with argument 16,
                // so neither value is placed in the JSON as is.
                uuid = MiscUtils.sha224Hex(16, userId, username);
            } else {
                uuid = "Logged out";
            }
            result.put("id", uuid);

            if (params != null) {
                // Excluded names are removed from a clone, not from params itself.
                JsonMap copy = (JsonMap) params.clone();
                for (String name : ExcludedParams.names) {
                    if (copy.remove(name) != null) {
                        log.getClass();
                    }
                }
                // Values are mapped for the InHouseAnalytic target before conversion. When params
                // is null, the event has no params key.
                result.put("params", copy.mapValues(JsonMap.AnalyticsTarget.InHouseAnalytic).toJsonObject());
            }
            return result;
        } catch (JSONException e) {
            // JSONException is checked, and rethrow passes it on unchanged without a throws
            // clause.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so thrown propagates as is. The RuntimeException return type
        // only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

}
