/*
 * Handles the reply to a CTD make-call request. A MakeCallResponse stores the calling device's
 * call ID; an ErrorValue clears it and broadcasts a CTD status change within the app. Non-success
 * HTTP replies broadcast the generic failure status before the base error handling runs. Replies
 * of any other object type leave callId unchanged and send nothing.
 */
package com.cysadex.engine;

import java.io.IOException;
import android.content.Intent;

import io.sentry.android.core.u0;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import max.CommPortalSession;
import max.LogRedactor;
import max.Logger3;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class MakeCallRequestHandler extends BaseRequestHandler {
    /**
     * Call ID from the last successful reply, null after an ErrorValue reply.
     */
    public String callId;
    public static final Logger3 log8 = new Logger3(MakeCallRequestHandler.class);
    public final LocalBroadcastManager statusSender;

    @Override
    public final void parseResponse(Response resp) throws IOException, JSONException {
        String body = resp.body().string();
        JSONObject json = new JSONObject(body);

        log8.log(4, "Got OK response for CTD make call with data " + LogRedactor.redactJsonRoot(LogRedactor.INSTANCE, json));
        String objectType = json.getString("objectType");
        Logger3 logObj = log8;
        if ("MakeCallResponse".equals(objectType)) {
            // Make call successful
            JSONObject callingDevice = json.getJSONObject("callingDevice");
            this.callId = callingDevice.getString("callID");
            LogRedactor.redactValue(this.callId);
        } else {
            if ("ErrorValue".equals(objectType)) {
                String errorDesc = json.getString("operation");
                this.callId = null;
                Intent myIntent = new Intent("com.cysadex.cp.DTAC_16383.CTD_STATUS_CHANGED");
                // invalidCallingNumber gives status 15, invalidCalledNumber 16, and any other
                // operation 11, the same value handleErrorResponse sends.
                if (Intrinsics.areEqual(errorDesc, "invalidCallingNumber")) {
                    logObj.log(4, "user tried to ring from an invalid number");
                    myIntent.putExtra("ctdstatus", 15);
                } else {
                    if (Intrinsics.areEqual(errorDesc, "invalidCalledNumber")) {
                        logObj.log(4, "user tried to ring an invalid number");
                        myIntent.putExtra("ctdstatus", 16);
                    } else {
                        u0.k("CTD make call error ", errorDesc, logObj, 5);
                        myIntent.putExtra("ctdstatus", 11);
                    }
                }
                // The broadcast goes out only for ErrorValue replies, after callId is cleared.
                this.statusSender.sendBroadcast(myIntent);
            }
        }
    }

    @Override
    public final void handleErrorResponse(Response resp) {
        log8.getClass();
        // Broadcast before super.handleErrorResponse, which usually throws, so listeners still
        // hear of the failure.
        Intent myIntent = new Intent("com.cysadex.cp.DTAC_16383.CTD_STATUS_CHANGED");
        myIntent.putExtra("ctdstatus", 11);
        this.statusSender.sendBroadcast(myIntent);
        super.handleErrorResponse(resp);
    }

    public MakeCallRequestHandler(CommPortalSession session, String requestName, LocalBroadcastManager statusSender) {
        super(session, requestName);
        this.statusSender = statusSender;
    }
}
