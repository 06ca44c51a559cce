package com.cysadex.engine;

import org.json.JSONException;

/**
 * Builds an uplift prepare body from the call state's sessionB, where the uplift prepare request
 * (request bit 0x20000000) leaves its correlator and callback.
 */
public final class AdvancedSettingsWorkItem extends AbstractSessionRequest {
    @Override
    public final CorrelatedRequest getRequestBody() throws JSONException {
        RhinoRequestData rhinoRequestData = this.callStateManager.sessionB;
        return new CorrelatedRequest.UpliftPrepareBody(rhinoRequestData.grCorrelator, rhinoRequestData.kickCallback);
    }

    public AdvancedSettingsWorkItem(MailboxSyncThread mailboxSyncThread, String name, long flag) {
        super(mailboxSyncThread, name, flag);
    }
}
