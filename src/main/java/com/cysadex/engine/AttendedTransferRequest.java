/*
 * Builds the attended call-transfer request for the posting flow in AbstractSessionRequest,
 * reading the correlator and state listener from the call-state manager's sessionC data on each
 * call.
 */
package com.cysadex.engine;

import org.json.JSONException;

public final class AttendedTransferRequest extends AbstractSessionRequest {
    @Override
    public final CorrelatedRequest getRequestBody() throws JSONException {
        RhinoRequestData requestData = this.callStateManager.sessionC;
        return new CorrelatedRequest.AttendedTransferBody(requestData.grCorrelator, requestData.kickCallback);
    }

    public AttendedTransferRequest(MailboxSyncThread thread, String name, long delay) {
        super(thread, name, delay);
    }
}
