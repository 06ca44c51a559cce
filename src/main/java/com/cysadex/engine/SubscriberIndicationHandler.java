/*
 * Parses a batch response of service indications and passes each one to the engine threads
 * registered on the session. Each item is logged first, with large types shortened to a length,
 * message lists cut to chosen fields and other bodies redacted. An item with a non-empty error
 * list is offered to every listener's matchesIndication, and throwForError is called when none
 * claims it. Items no listener claimed then go to each listener's dispatchIndication, with only
 * the last item flagged as the update.
 */
package com.cysadex.engine;

import io.sentry.android.core.t0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import max.CommPortalSession;
import max.LogRedactor;
import max.Logger3;
import max.VersionedResponseType;
import okhttp3.Response;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.ArraysKt;

public final class SubscriberIndicationHandler extends BaseRequestHandler {
    public static final Logger3 log = new Logger3(SubscriberIndicationHandler.class);

    /**
     * Data types whose bodies are logged only by length.
     */
    public static final List<String> unloggedDataTypes = ArraysKt.asList(new String[]{"Contacts", VersionedResponseType.IcmType.INSTANCE.name, "Msph_BusinessGroup_ChildrenList_Subscriber_AllFragments", "Meta_BusinessGroup_DialingPlan_NamedShortCodesList"});

    public SubscriberIndicationHandler(CommPortalSession commPortalSession, String requestName) {
        super(commPortalSession, requestName);
    }

    @Override
    public final void parseResponse(Response statusCode) {
        try {
            // The body is read whole and must be an object with a "data" array; otherwise the
            // JSONException leaves through the outer rethrow.
            JSONObject response = new JSONObject(statusCode.body().string());
            JSONArray items = response.getJSONArray("data");
            int length = items.length();
            ArrayList listeners;
            // A copy made under the list's monitor, so threads can add themselves while this loop
            // dispatches without disturbing it.
            synchronized (this.session.listeners) {
                listeners = new ArrayList(this.session.listeners);
            }
            for (int i2 = 0; i2 < length; i2++) {
                JSONObject indication = items.getJSONObject(i2);
                // Replaces the entry just taken with JSON null, so the error log of items further
                // down shows only entries after the current one.
                items.put(i2, JSONObject.NULL);
                String siType = indication.getString("dataType");
                Logger3 logger3 = log;
                logger3.debug("SI type: " + siType);
                if (unloggedDataTypes.contains(siType)) {
                    logger3.debug("SI body: *** unlogged " + indication.toString().length() + " chars as SI is typically big ***");
                } else if (Intrinsics.areEqual(siType, "SubscriberAllMessages")) {
                    StringBuilder sb = new StringBuilder("SI messages body: [");
                    JSONArray messages = indication.getJSONArray("data");
                    int messageCount = messages.length();
                    for (int i3 = 0; i3 < messageCount; i3++) {
                        sb.append("{");
                        JSONObject message = messages.getJSONObject(i3);
                        JSONArray names = message.names();
                        int nameCount = names.length();
                        for (int i4 = 0; i4 < nameCount; i4++) {
                            String key = (String) names.get(i4);
                            String value = message.get(key).toString();
                            if (ArraysKt.asList(new String[]{"ReadReceipt", "Type", "HasVideo", "Received"}).contains(key)) {
                                t0.i(sb, key, ":", value, ",");
                            }
                            // Numbers and ids are only logged redacted
                            if (ArraysKt.asList(new String[]{"CalledNumber", "Id", "From"}).contains(key)) {
                                sb.append(key);
                                sb.append(":");
                                sb.append(LogRedactor.redactValue(value));
                                sb.append(",");
                            }
                        }
                        sb.append("},");
                    }
                    logger3.debug(sb.append("]").toString());
                } else {
                    logger3.debug("SI body: " + LogRedactor.redactJsonRoot(LogRedactor.INSTANCE, indication));
                }
                // Same key as siType above.
                String dataType = indication.getString("dataType");
                int handled = 0;
                try {
                    // A missing "errors" array throws JSONException here, which the catch below
                    // treats as no errors, leaving handled at 0.
                    JSONArray errors = indication.getJSONArray("errors");
                    int errorCount = errors.length();
                    if (errorCount <= 0) {
                        handled = 0;
                    } else {
                        log.error("Get errors: " + errors);
                        JSONObject errorObject = new JSONObject();
                        errorObject.put("errors", errors);
                        Iterator it = listeners.iterator();
                        handled = 0;
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            // Every listener is asked, even after one has matched, so each one
                            // sees the errors; handled stays 1 once any of them returns true.
                            EngineWorkThread listener = (EngineWorkThread) it.next();
                            boolean matched = listener.matchesIndication(dataType, errorObject);
                            if (handled != 0 || matched) {
                                handled = 1;
                            }
                        }
                    }
                    // The first error's "type" chooses the exception for errors that no listener
                    // claimed.
                    if (handled == 0 && errorCount > 0) {
                        throwForError(dataType, errors.getJSONObject(0).getString("type"), this.requestName);
                    }
                } catch (JSONException unused) {
                    // A missing or malformed error list leaves the indication as it is
                }
                // A claimed indication stops here and is not dispatched.
                if (handled == 0) {
                    JSONObject data = new JSONObject();
                    try {
                        // "data" may be an object, used as it is, or an array, wrapped as
                        // {"array": [...]}, so [1,2] arrives as {"array":[1,2]}; if it is neither,
                        // the error is logged and an empty object is dispatched.
                        data = indication.getJSONObject("data");
                    } catch (JSONException unused2) {
                        try {
                            data.put("array", indication.getJSONArray("data"));
                        } catch (JSONException unused3) {
                            log.error("Error in JSON, dataType: " + dataType + ", data: " + LogRedactor.redactJsonArray(items, null));
                        }
                    }
                    // A missing objectIdentity throws here, ending the whole response and skipping
                    // every item after this one.
                    JSONObject objectIdentity = indication.getJSONObject("objectIdentity");
                    Iterator it2 = listeners.iterator();
                    while (it2.hasNext()) {
                        EngineWorkThread listener2 = (EngineWorkThread) it2.next();
                        boolean isLast;
                        // Only the final item is flagged; for three items at indexes 0 to 2, only
                        // index 2 gets true.
                        if (i2 == length - 1) {
                            isLast = true;
                        } else {
                            isLast = false;
                        }
                        listener2.dispatchIndication(data, dataType, objectIdentity, isLast);
                    }
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Throws any throwable, checked ones included, without a throws clause: the cast to T is
     * erased at runtime, so the original exception leaves unwrapped and the RuntimeException
     * return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
