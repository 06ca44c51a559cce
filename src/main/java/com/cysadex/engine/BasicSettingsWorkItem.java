package com.cysadex.engine;

import org.json.JSONException;

/**
 * Builds an uplift execute body from the call state's sessionA, where the uplift execute request
 * (request bit 0x40000000) leaves its correlator and callback.
 */
public final class BasicSettingsWorkItem extends AbstractSessionRequest {
    @Override
    public final CorrelatedRequest getRequestBody() throws JSONException {
        RhinoRequestData rhinoRequestData = this.callStateManager.sessionA;
        return new CorrelatedRequest.UpliftExecuteBody(rhinoRequestData.grCorrelator, rhinoRequestData.kickCallback);
    }

    public BasicSettingsWorkItem(MailboxSyncThread mailboxSyncThread, String name, long flag) {
        super(mailboxSyncThread, name, flag);
    }
}
