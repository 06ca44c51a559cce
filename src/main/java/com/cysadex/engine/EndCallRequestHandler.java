/*
 * Interprets the JSON reply to an end-call request, and only logs. An ErrorValue reply is logged,
 * and its operation is logged again as a warning unless it is noSuchCall. Other object types are
 * ignored.
 */
package com.cysadex.engine;

import io.sentry.android.core.u0;

import java.io.IOException;

import max.CommPortalSession;
import max.LogRedactor;
import max.Logger3;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class EndCallRequestHandler extends BaseRequestHandler {
    public static final Logger3 log7 = new Logger3(EndCallRequestHandler.class);

    @Override
    public final void parseResponse(Response resp) throws IOException, JSONException {
        String body = resp.body().string();
        JSONObject json;
        json = new JSONObject(body);
        LogRedactor.redactJsonRoot(LogRedactor.INSTANCE, json).toString();
        Logger3 logObj = log7;
        logObj.getClass();
        // A reply without objectType, or an ErrorValue reply without operation, throws
        // JSONException, which execute turns into NoPasswordException2.
        String objectType = json.getString("objectType");
        if ("ErrorValue".equals(objectType)) {
            logObj.log(4, "error ending call");
            String errorDesc = json.getString("operation");
            if (!"noSuchCall".equals(errorDesc)) {
                u0.k("call not ended reason: ", errorDesc, logObj, 5);
            }
        }
    }

    public EndCallRequestHandler(CommPortalSession session, String ct) {
        super(session, ct);
    }
}
