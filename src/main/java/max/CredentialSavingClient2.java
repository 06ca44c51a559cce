/*
 * Client for the credential-saving identity API, built around a HiddenActivity. The shared API
 * descriptor is made once at class load, and each instance carries its own generated session id.
 */
package max;

import androidx.credentials.playservices.HiddenActivity;

public final class CredentialSavingClient2 extends TelemetryBase {
    public static final Api API;
    public final String sessionId = SessionIds.generate();

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        CredentialSavingClientBuilder builder = new CredentialSavingClientBuilder();
        API = new Api<>("Auth.Api.Identity.CredentialSaving.API", builder, clientKey);
    }

    public CredentialSavingClient2(HiddenActivity hiddenActivity, SingletonKey options) {
        super(hiddenActivity, hiddenActivity, API, options, TelemetryBase.Settings.DEFAULT_SETTINGS);
    }
}
