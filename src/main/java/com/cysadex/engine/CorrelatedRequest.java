/*
 * Base for request bodies sent by AbstractSessionRequest. Each carries a JSON body holding the
 * optional grCorrelator, the state listener to notify, and a lazy target string that
 * AbstractSessionRequest posts to. The nested subclasses differ only in the relative path getPath
 * returns; their bodies are built the same way.
 */
package com.cysadex.engine;

import max.DispatchingAction;
import max.KoinComponent;
import max.SafeLazy;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public abstract class CorrelatedRequest implements KoinComponent {
    public abstract String getPath();

    public final SessionCallbacks.StateListener callback;

    /**
     * Holds a value produced by DispatchingAction for this request; AbstractSessionRequest casts
     * its value to String and uses it as the post target.
     */
    public final SafeLazy lazyTarget;

    public final String body;

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public static final class AttendedTransferBody extends CorrelatedRequest {
        public final String path;

        @Override
        public final String getPath() {
            return this.path;
        }

        public AttendedTransferBody(String correlator, SessionCallbacks.StateListener callback) throws JSONException {
            super(correlator, callback);
            this.path = "call-transfer/attended";
        }
    }

    public static final class UpliftExecuteBody extends CorrelatedRequest {
        public final String path;

        @Override
        public final String getPath() {
            return this.path;
        }

        public UpliftExecuteBody(String correlator, SessionCallbacks.StateListener callback) throws JSONException {
            super(correlator, callback);
            this.path = "uplift-execute";
        }
    }

    public static final class UpliftPrepareBody extends CorrelatedRequest {
        public final String path;

        @Override
        public final String getPath() {
            return this.path;
        }

        public UpliftPrepareBody(String correlator, SessionCallbacks.StateListener callback) throws JSONException {
            super(correlator, callback);
            this.path = "uplift-prepare";
        }
    }

    public CorrelatedRequest(String correlator, SessionCallbacks.StateListener callback) throws JSONException {
        this.callback = callback;
        // Created before the subclass constructor has run, so subclass fields such as path are
        // still null at this point.
        this.lazyTarget = new SafeLazy<>(new DispatchingAction(this, 13));
        JSONObject json = new JSONObject();
        // A null correlator gives the body "{}", while "c1" gives {"grCorrelator":"c1"}.
        if (correlator != null) {
            json.put("grCorrelator", correlator);
        }
        String jsonText = json.toString();
        this.body = jsonText;
    }
}
