package com.cysadex.engine;

import org.json.JSONException;

/**
 * Builds an uplift prepare body from the static advancedSettingsData held by
 * ChangeSecurityEmailWorkItem.
 */
public final class AdvancedSettingsWorkItem extends AbstractSessionRequest {
    @Override
    public final CorrelatedRequest getRequestBody() throws JSONException {
        RhinoRequestData rhinoRequestData = ChangeSecurityEmailWorkItem.advancedSettingsData;
        return new CorrelatedRequest.UpliftPrepareBody(rhinoRequestData.grCorrelator, rhinoRequestData.kickCallback);
    }

    public AdvancedSettingsWorkItem(MailboxSyncThread mailboxSyncThread, String name, long flag) {
        super(mailboxSyncThread, name, flag);
    }
}
