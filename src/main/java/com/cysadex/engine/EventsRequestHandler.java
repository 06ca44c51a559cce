/*
 * Handles one COMET long-poll reply and clears the session's awaitingEvents flag. The first
 * reported error is turned into an exception through throwForError; otherwise each event object is
 * passed in order to the CometPoller and hasEvents is set. It polls through the Comet client
 * factory with a timeout longer than the configured poll timeout. Malformed JSON is logged here
 * rather than thrown.
 */
package com.cysadex.engine;

import java.io.IOException;
import max.CometPoller;
import max.CometPollTimeoutManager;
import max.CommPortalSession;
import max.HttpClients;
import max.KoinComponent;
import max.LogRedactor;
import max.Logger3;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class EventsRequestHandler extends BaseRequestHandler {
    public static final Logger3 log6 = new Logger3(EventsRequestHandler.class);
    public final CometPollTimeoutManager config;
    public final String correlator;
    /**
     * Set true once any event is delivered; nothing here resets it.
     */
    public boolean hasEvents;
    public final CometPoller eventListener;

    @Override
    public final long getTimeoutMillis() {
        // Adds a 10 s margin to the poll timeout, so 30000 becomes 40000 ms.
        return this.config.pollTimeoutMillis + 10000L;
    }
    
    @Override
    public final void parseResponse(Response resp) throws IOException {
        log6.getClass();
        // Cleared before parsing, so it is false even when the reply is invalid or reports an
        // error.
        this.session.awaitingEvents = false;
        try {
            String body = resp.body().string();
            JSONObject json;
            json = new JSONObject(body);
            JSONArray errors = json.optJSONArray("errors");
            // Only the first error's type is mapped, with this handler's correlator;
            // [{"type":"sessionExpired"}] leads to NoPasswordException, after expiring the session
            // when requestName is set.
            if (errors != null && errors.length() > 0) {
                log6.warn("Events errors: " + errors);
                String correlator = this.correlator;
                String contextType = this.requestName;
                if (!(errors.length() > 0)) {
                    return;
                }
                throwForError(correlator, errors.getJSONObject(0).getString("type"), contextType);
                throw null;
            }

            // A missing or empty events array delivers nothing and leaves hasEvents unchanged.
            JSONArray eventsData = json.optJSONArray("events");
            if (eventsData != null) {
                log6.log(4, "Events data: " + LogRedactor.INSTANCE.redactJsonArray(eventsData, null));
                int eventCount = eventsData.length();
                if (eventCount != 0) {
                    for (int e = 0; e < eventCount; e++) {
                        JSONObject event = eventsData.getJSONObject(e);
                        this.hasEvents = true;
                        this.eventListener.handleResponse(event);
                    }
                }
            }
        } catch (JSONException ex) {
            log6.error("error invalid COMET JSON", ex);
        }
    }

    @Override
    public final HttpClients.Factory getRetryStrategy() {
        return (HttpClients.Factory) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(HttpClients.Factory.Comet.class), null, null);
    }

    public EventsRequestHandler(CommPortalSession session, CometPollTimeoutManager config, String contextType, String correlator, CometPoller eventListener) {
        super(session, contextType);
        this.config = config;
        this.correlator = correlator;
        this.eventListener = eventListener;
    }
}
