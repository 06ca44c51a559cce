package com.cysadex.engine;

import org.json.JSONException;

/**
 * Builds an uplift execute body from the static basicSettingsData held by
 * ChangeSecurityEmailWorkItem.
 */
public final class BasicSettingsWorkItem extends AbstractSessionRequest {
    @Override
    public final CorrelatedRequest getRequestBody() throws JSONException {
        RhinoRequestData rhinoRequestData = ChangeSecurityEmailWorkItem.basicSettingsData;
        return new CorrelatedRequest.UpliftExecuteBody(rhinoRequestData.grCorrelator, rhinoRequestData.kickCallback);
    }

    public BasicSettingsWorkItem(MailboxSyncThread mailboxSyncThread, String name, long flag) {
        super(mailboxSyncThread, name, flag);
    }
}
