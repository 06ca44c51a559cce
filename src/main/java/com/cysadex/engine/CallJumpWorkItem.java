/*
 * Handles the reply to a call jump request and stores the outcome as a CallJumpResult in result. A
 * SingleStepTransferCallResponse reply becomes SUCCESS, an ErrorValue reply is mapped by its
 * operation code, and an HTTP error reply becomes NETWORK. Callers read result once the handler
 * has run.
 */
package com.cysadex.engine;

import io.sentry.android.core.s0;

import max.CallJumpResult;
import max.CommPortalSession;
import max.LogRedactor;
import max.Logger3;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallJumpWorkItem extends BaseRequestHandler {
    public static final Logger3 LOG = new Logger3(CallJumpWorkItem.class);
    /**
     * Stays null until parseResponse or handleErrorResponse sets it, and stays null when the
     * reply's objectType is neither value tested below.
     */
    public CallJumpResult result;

    @Override
    public final long getTimeoutMillis() {
        return 3000L;
    }

    @Override
    public final void parseResponse(Response statusCode) throws IOException, JSONException {
        // The whole body is parsed as one JSON object, so a body that is not JSON throws
        // JSONException out of this method and result is left untouched.
        JSONObject jSONObject = new JSONObject(statusCode.body().string());
        String str = "handleOKResponse for call jump with data " + LogRedactor.redactJsonRoot(LogRedactor.INSTANCE, jSONObject);
        Logger3 logger3 = LOG;
        logger3.log(4, str);
        // getString throws JSONException when objectType is absent, so such a reply also leaves
        // result unchanged.
        String string = jSONObject.getString("objectType");
        if ("SingleStepTransferCallResponse".equals(string)) {
            this.result = CallJumpResult.SUCCESS;
            return;
        }
        if ("ErrorValue".equals(string)) {
            String string2 = jSONObject.getString("operation");
            CallJumpResult callJumpResult;
            if (string2 != null) {
                switch (string2) {
                    case "noSuchCall":
                        callJumpResult = CallJumpResult.NO_CALL;
                        break;
                    case "featureAlreadySet":
                        callJumpResult = CallJumpResult.FEATURE_ALREADY_SET;
                        break;
                    case "serviceNotSupported":
                        callJumpResult = CallJumpResult.SERVICE_NOT_SUPPORTED;
                        break;
                    case "invalidCalledNumber":
                        callJumpResult = CallJumpResult.INVALID_TARGET;
                        break;
                    // Any operation code not listed is logged and reported as the generic FAILED
                    // result.
                    default:
                        s0.g("call jump error ", string2, logger3);
                        callJumpResult = CallJumpResult.FAILED;
                        break;
                }
            } else {
                s0.g("call jump error ", string2, logger3);
                callJumpResult = CallJumpResult.FAILED;
            }
            this.result = callJumpResult;
        }
    }

    @Override
    public final void handleErrorResponse(Response statusCode) {
        LOG.getClass();
        super.handleErrorResponse(statusCode);
        // This is set after the base handling, so every error reply reaches callers as a network
        // failure whatever its status.
        this.result = CallJumpResult.NETWORK;
    }

    public CallJumpWorkItem(CommPortalSession commPortalSession, String str) {
        super(commPortalSession, str);
    }
}
