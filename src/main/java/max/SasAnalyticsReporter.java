/*
 * Reports a fixed set of call and system events in the SAS analytics format on top of the
 * AnalyticsStore base. track drops any event whose name is not a key of EVENT_TYPES, and buildJson
 * turns an accepted event into a JSON body of events and markers. getDefaultProperties packs the
 * first stored bucket into a trails envelope with refreshed timestamps, and onUploadSuccess writes
 * server-issued trail IDs back into the AnalyticsTrail objects. isEnabled follows the PPS setting,
 * loading the persisted file once when enabled and wiping it once when disabled. The initialized,
 * disabled and sessionTag fields carry state between these calls.
 */
package max;

import android.content.Context;
import android.os.Handler;

import com.cysadex.analytics.AnalyticsEnvironment;
import com.cysadex.pjsip.PPSData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import io.sentry.android.core.u0;
import io.sentry.android.core.v0;
import io.sentry.util.o;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class SasAnalyticsReporter extends AnalyticsStore {
    public static final Logger2 LOG = new Logger2(SasAnalyticsReporter.class);

    /**
     * Returned by getBatchSize.
     */
    public final int version = 1;
    public final String storageFileName = "SASAnalyticsData";
    /**
     * Returned by getFlushDelay; 300000 ms is 5 minutes.
     */
    public final long flushIntervalMs = 300000;
    /**
     * Returned by getMaxEventsPerBucket.
     */
    public final int maxBufferSize = 100;
    public final String tagName = SasAnalyticsReporter.class.getName();
    /**
     * Returned by isFlushNow.
     */
    public final boolean batchingEnabled = true;
    /**
     * True once the persisted store has been loaded; set back to false on disable, so the next
     * enable loads it again.
     */
    public boolean initialized;
    /**
     * Makes the disable branch of isEnabled run once per switch-off instead of on every call.
     */
    public boolean disabled;
    /**
     * Refreshed from the PPS username on every isEnabled call; buildJson puts it in varData and in
     * the session marker.
     */
    public String sessionTag;

    /**
     * Maps the event name passed to track onto its SAS id, its SAS name and three flags. inCall
     * picks call markers over a session marker, send controls whether an events entry is built,
     * and keepTrail adds keepTrail to in-call bodies. Example: Call connected has send false and
     * inCall false, so its body holds only the session marker.
     */
    public static final HashMap<String, SasEventType> EVENT_TYPES = MapsKt.hashMapOf(new Pair<>("Call ended", new SasEventType(1, "Call ended", true, true, false)), new Pair<>("SYS Network changed", new SasEventType(2, "NW Change", false, true, true)), new Pair<>("SYS Running", new SasEventType(3, "Running", false, true, true)), new Pair<>("Call failed", new SasEventType(4, "Call failed", true, true, true)), new Pair<>("Msg failed", new SasEventType(5, "Msg failed", false, true, true)), new Pair<>("Call connected", new SasEventType(0, "Call connected", false, false, false)));

    public SasAnalyticsReporter(AnalyticsSender config) {
        super(config);
    }

    /**
     * Has three outcomes. PPS data with SAS analytics on returns true and loads the store on first
     * use. PPS data with it off wipes the store once and returns false. No PPS data returns false
     * and changes nothing except sessionTag.
     */
    @Override
    public boolean isEnabled() {
        Object scopeObj = this;
        PPSData ppsData;
        Scope globalObj;
        if (scopeObj instanceof KoinScopeComponent) {
            globalObj = ((KoinScopeComponent) scopeObj).getScope();
        } else {
            globalObj = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        }
        PpsStore imSettings = (PpsStore) globalObj.get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null);
        ppsData = imSettings.getPpsData();
        String username = imSettings.getUsername();
        this.sessionTag = username;
        if (ppsData != null && ppsData.getSasAnalytics()) {
            disabled = false;
            // The load runs only on the first enabled call after construction or after a disable.
            if (!initialized) {
                loadPersistedStore();
                initialized = true;
            }
            return initialized;
        }
        if (ppsData != null && !disabled) {
            Logger3 logger = log;
            if (logger == null) {
                // Throws while log is still unset; the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("log");
                throw null;
            }
            logger.log(4, "Network analytics implementation is disabled");
            // Stops the thread before the stored data is replaced.
            stopThread();
            synchronized (this) {
                Context context = this.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                storeFile = new File(context.getFilesDir(), storageFileName);
            }
            synchronized (this) {
                // Replaces the bucket list with a fresh one holding one added bucket and persists
                // it, so events queued so far are dropped.
                buckets = new ArrayList<>();
                addBucket();
                persist();
            }
            disabled = true;
            initialized = false;
            return false;
        }
        return false;
    }

    /**
     * Events outside EVENT_TYPES never reach the base class, so no JSON is built or stored for
     * them.
     */
    @Override
    public void track(String event, final JsonMap properties, AnalyticsTrail trail) {
        if (EVENT_TYPES.keySet().contains(event)) {
            super.track(event, properties, trail);
        }
    }

    @Override
    public void initialize(Context context, AnalyticsEnvironment environment) {
        super.init(context, environment, LOG);
    }

    /**
     * Crash reports are not sent by this reporter.
     */
    @Override
    public void reportCrash(boolean flag, String tag, String message, Throwable throwable) {
        LOG.getClass();
    }

    /**
     * After the base login handling, posts an immediate flush when enabled; this isEnabled call
     * also refreshes sessionTag. Nothing is posted while no handler exists.
     */
    @Override
    public void onLogin() {
        super.onLogin();
        if (isEnabled()) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(flushRunnable);
            }
        }
    }

    @Override
    public int getBatchSize() {
        return version;
    }

    @Override
    public String getFileName() {
        return storageFileName;
    }

    @Override
    public boolean isFlushNow() {
        return batchingEnabled;
    }

    @Override
    public int getMaxEventsPerBucket() {
        return maxBufferSize;
    }

    @Override
    public long getFlushDelay() {
        return flushIntervalMs;
    }

    @Override
    public String getThreadName() {
        return tagName;
    }

    /**
     * Taken from the Labeled2 description; a null description becomes an empty string.
     */
    @Override
    public String getEndpoint() {
        Object scopeObj = this;
        String description;
        Scope globalObj;
        if (scopeObj instanceof KoinScopeComponent) {
            globalObj = ((KoinScopeComponent) scopeObj).getScope();
        } else {
            globalObj = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        }
        Labeled2 labeled = (Labeled2) globalObj.get(Reflection.getOrCreateKotlinClass(Labeled2.class), null, null);
        description = labeled.getDescription();
        if (description == null) {
            description = "";
        }
        return description;
    }

    /**
     * Sends nothing: the events are only persisted, under the same lock as the other store writes.
     */
    @Override
    public void upload() {
        LOG.log(5, "URL is blank. Writing analytic to persisted store.");
        synchronized (this) {
            persist();
        }
    }

    /**
     * Expects a JSON body whose trailIDs array matches the sent trails by position. A size
     * mismatch is only logged; assignment still runs and stops with a logged JSONException once
     * the array runs out. Example: three trails and two IDs set the first two trailId values and
     * leave the third unchanged.
     */
    @Override
    public void onUploadSuccess(final Response statusCode, final Object trails) {
        List<AnalyticsTrail> trailList = (List<AnalyticsTrail>) trails;
        ResponseBody responseBody = statusCode.body();
        if (responseBody != null) {
            try {
                // Lets the IOException handler compile; reading the body may throw it undeclared
                if (false) {
                    throw (IOException) null;
                }
                // OkHttp's string() reads the whole body and closes it, so it can be consumed only
                // once.
                String bodyStr = responseBody.string();
                JSONObject jsonObject = new JSONObject(bodyStr);
                JSONArray trailsJson = jsonObject.getJSONArray("trailIDs");

                if (trailList.size() != trailsJson.length()) {
                    LOG.error("Got back: " + trailsJson.length() + " but expected to get: " + trailList.size());
                }

                int i = 0;
                // The index also advances for null trails, keeping each trail aligned with its
                // array position.
                for (AnalyticsTrail trail : trailList) {
                    if (trail != null) {
                        trail.trailId = trailsJson.getLong(i);
                    }
                    i++;
                }
            } catch (JSONException ex) {
                LOG.logException("Failed to parse trail ids", ex);
            } catch (IOException ex) {
                LOG.logException("Failed to fetch data from server", ex);
            }
        } else {
            LOG.error("Received null response body");
        }
    }

    /**
     * Returns an empty object for names missing from EVENT_TYPES. Otherwise the body can hold an
     * events array with one entry, followed by either call fields (keepTrail, trailID, markers) or
     * a session marker, as the event type's flags decide. Only String values of Calling DN, Called
     * DN and cid are used; values of other types are ignored.
     */
    @Override
    public JSONObject buildJson(String eventName, JsonMap properties, AnalyticsTrail trail) {
        try {
            String callingDn = null;
            String calledDn = null;
            String cid = null;

            long timestamp = System.currentTimeMillis();
            SasEventType eventType = EVENT_TYPES.get(eventName);

            if (properties != null) {
                Object callingDnObj = properties.get("Calling DN");
                if (callingDnObj instanceof String) {
                    callingDn = (String) callingDnObj;
                }
                Object calledDnObj = properties.get("Called DN");
                if (calledDnObj instanceof String) {
                    calledDn = (String) calledDnObj;
                }
                Object cidObj = properties.get("cid");
                if (cidObj instanceof String) {
                    cid = (String) cidObj;
                }
            }

            JSONObject body = new JSONObject();

            if (eventType != null) {
                // Add event if enabled
                if (eventType.send) {
                    JSONObject eventObj = new JSONObject();
                    eventObj.put("timestamp", timestamp);
                    eventObj.put("ID", eventType.eventId);

                    // The order is fixed: client id, session tag, environment info, mapped
                    // properties, SAS event name and a client-IP placeholder. getDefaultProperties
                    // reads index 3, the properties object, for seq and name.
                    JSONArray varData = new JSONArray();

                    String clientId = this.userId;
                    if (clientId != null) {
                        varData.put(clientId);
                    } else {
                        // Throws when userId is unset, so no body is built then.
                        Intrinsics.throwUninitializedPropertyAccessException("clientId");
                        throw null;
                    }

                    varData.put(sessionTag);

                    AnalyticsEnvironment env = this.environment;
                    if (env != null) {
                        // It goes into varData before bg is put, but org.json keeps the object
                        // reference, so the label still ends up in the array.
                        JSONObject analyticInfo = env.toJsonObject(true, false, true);
                        varData.put(analyticInfo);

                        Scope labelObj;
                        Object scopeObj = this;
                        if (scopeObj instanceof KoinScopeComponent) {
                            labelObj = ((KoinScopeComponent) scopeObj).getScope();
                        } else {
                            labelObj = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                        }
                        Labeled2 labeled = (Labeled2) labelObj.get(Reflection.getOrCreateKotlinClass(Labeled2.class), null, null);
                        String label = labeled.getLabel();
                        if (label != null) {
                            analyticInfo.put("bg", label);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("environment");
                        throw null;
                    }

                    // Missing properties still fill slot 3 with an empty object, keeping the later
                    // indexes fixed.
                    varData.put(properties != null ? properties.mapValues(JsonMap.AnalyticsTarget.SasAnalytic).toJsonObject() : new JSONObject());

                    varData.put(eventType.eventName);
                    varData.put("INSERT_CLIENT_IP");

                    eventObj.put("varData", varData);

                    JSONArray eventsArray = new JSONArray();
                    eventsArray.put(eventObj);
                    body.put("events", eventsArray);
                }

                if (eventType.inCall) {
                    // Event occurred during a call so add trail info
                    if (eventType.keepTrail) {
                        body.put("keepTrail", true);
                    }

                    if (trail != null) {
                        long tId = trail.trailId;
                        // A trailId of -1 leaves the key out, as getDefaultProperties also does.
                        if (tId != -1L) {
                            body.put("trailID", tId);
                        }
                    }

                    JSONArray markers = new JSONArray();
                    if (cid != null) {
                        // Only the cid marker is flagged for TRACE correlation.
                        markers.put(SasEventBuilder.buildMarker(android.R.interpolator.decelerate_quad, cid, true, null));
                    }
                    if (callingDn != null) {
                        markers.put(SasEventBuilder.buildMarker(16777222, callingDn, false, null));
                    }
                    if (calledDn != null) {
                        markers.put(SasEventBuilder.buildMarker(16777223, calledDn, false, null));
                    }

                    body.put("markers", markers);
                } else {
                    // With no session tag, events that are not in-call carry no markers at all.
                    if (sessionTag != null) {
                        JSONArray markers = new JSONArray();
                        JSONArray staticData = new JSONArray();
                        staticData.put(3);
                        markers.put(SasEventBuilder.buildMarker(16777224, sessionTag, false, staticData));
                        body.put("markers", markers);
                    }
                }
            }
            return body;
        } catch (JSONException ex) {
            // Rethrows the checked JSONException unchanged without declaring it.
            throw sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class SasEventBuilder {
        /**
         * Builds an object with ID and varData [data], adds staticData when it is given and
         * correlate TRACE when trace is true. Declares JSONException, so the catch in buildJson
         * handles it.
         */
        public static final JSONObject buildMarker(int id, String data, boolean trace, final JSONArray staticData) throws JSONException {
            Logger2 logger = LOG;
            JSONObject marker = new JSONObject();
            marker.put("ID", id);

            JSONArray varData = new JSONArray();
            varData.put(data);
            marker.put("varData", varData);

            if (staticData != null) {
                marker.put("staticData", staticData);
            }
            if (trace) {
                marker.put("correlate", "TRACE");
            }
            return marker;
        }
    }

    /**
     * Synchronized with the other store writes. Returns null when there are no buckets or the
     * first bucket is empty. Otherwise returns the JSON text of a trails object together with the
     * list of trails, built in the same order as the array to match the positional assignment in
     * onUploadSuccess.
     */
    @Override
    public synchronized Pair<String, Object> getDefaultProperties() {
        Pair<String, Object> result = null;
        List<AnalyticsEvent> bucket0 = null;

        if (buckets != null) {
            bucket0 = (List<AnalyticsEvent>) buckets.get(0);
        }

        ArrayList list = buckets;
        if (list != null) {
            LOG.log(4, "Buckets " + list.size() + " first entry size " + (bucket0 != null ? bucket0.size() : 0));
            // When there is only one bucket and it holds events, another bucket is added before
            // the first one is packed.
            if (list.size() <= 1 && bucket0 != null && !bucket0.isEmpty()) {
                addBucket();
            }
        }

        boolean allTriggered = false;
        if (bucket0 == null || bucket0.isEmpty()) {
            allTriggered = true;
        }

        if (!allTriggered) {
            ArrayList trails = new ArrayList();
            JSONObject envelope = new JSONObject();
            JSONArray trailsArray = new JSONArray();

            Iterator<AnalyticsEvent> iter = bucket0.iterator();
            while (iter.hasNext()) {
                AnalyticsEvent event = iter.next();

                try {
                    JSONObject jsonObj = event.json;
                    // Events built without an events entry, such as Call connected, are left out
                    // of the upload and their trail is not listed.
                    if (jsonObj.has("events")) {
                        JSONArray eventsArr = jsonObj.getJSONArray("events");
                        int len = eventsArr.length();
                        int idx = 0;

                        while (idx < len) {
                            JSONObject eventObj = eventsArr.getJSONObject(idx);
                            long ts = eventObj.getLong("timestamp");
                            long now = System.currentTimeMillis();
                            // Example: an event stamped at 1000 and packed at 4000 gets
                            // timestampNow 4000 and timestampOffset 3000; its stored timestamp is
                            // kept.
                            long offset = now - ts;
                            String name = "";
                            JSONArray varData = eventObj.optJSONArray("varData");

                            if (varData != null) {
                                // Slot 3 is the mapped properties object from buildJson; its seq
                                // and name only label the log line.
                                JSONObject marker = varData.optJSONObject(3);
                                if (marker != null) {
                                    String seqName = "#" + marker.optInt("seq");
                                    String prefix = marker.optString("name");
                                    name = seqName + " " + prefix;
                                }
                            }

                            LOG.log(4, "Update timestamp offset to " + offset + " for " + name);

                            eventObj.put("timestampNow", now);
                            eventObj.put("timestampOffset", offset);

                            idx++;
                        }

                        // Now add event with update data
                        AnalyticsTrail trail = event.trail;
                        Long trailId = trail != null ? Long.valueOf(trail.trailId) : null;

                        // A null trailId is also put, which org.json treats as removing the key;
                        // -1 is skipped, leaving any earlier trailID in place.
                        if (trailId == null || trailId.longValue() != -1) {
                            jsonObj.put("trailID", trailId);
                        }

                        trails.add(event.trail);
                        trailsArray.put(jsonObj);
                    }
                } catch (JSONException ex) {
                    // A failed event is skipped; events already processed stay in the batch.
                    LOG.logException("Failed to update SAS event", ex);
                }
            }

            String body = null;
            try {
                envelope.put("trails", trailsArray);
                body = envelope.toString();
            } catch (JSONException ex) {
                LOG.logException("Exception generating body", ex);
            }

            if (body != null) {
                // body is null only if building the envelope failed, and then null is returned.
                result = new Pair<>(body, trails);
            }
        }

        return result;
    }

    /**
     * Immutable description of one SAS event kind, with value equality over all five fields.
     */
    public static final class SasEventType {
        public final int eventId;
        public final String eventName;
        public final boolean inCall;
        public final boolean send;
        public final boolean keepTrail;

        public SasEventType(int id, String name, boolean inCall, boolean send, boolean keepTrail) {
            this.eventId = id;
            this.eventName = name;
            this.inCall = inCall;
            this.send = send;
            this.keepTrail = keepTrail;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof SasEventType) {
                    SasEventType that = (SasEventType) other;
                    boolean idEqual = this.eventId == that.eventId;
                    if (idEqual && Intrinsics.areEqual(eventName, that.eventName) && inCall == that.inCall && send == that.send && keepTrail == that.keepTrail) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(eventId) * 31;
            int combined = v0.g(v0.g(HashHelper.combine(eventName, result, 31), inCall, 31), send, 31);
            return Boolean.hashCode(keepTrail) + combined;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("SasAnalytic(id=");
            sb.append(eventId);
            sb.append(", name=");
            sb.append(eventName);
            sb.append(", inCall=");
            o.i(sb, inCall, ", send=", send, ", keepTrail=");
            return u0.i(sb, keepTrail, ")");
        }
    }
}
