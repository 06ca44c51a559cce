/*
 * Lists the reasons a session is logged out, each with optional title and body string resources, a
 * description, a numeric code and a severity.
 */
package max;

import com.cysadex.cp.DTAC_16383.R;

public enum LogoutReason {
    INVALID_SIM(R.string.unsupported_sim_notify_title,
                R.string.unsupported_sim_notify_body, "Not using valid SIM", 391, 0), //  Invalid SIM
    UPGRADE_REQUIRED(R.string.notification_error_title,
                     R.string.ERROR_UPGRADE_REQUIRED, "Client version too old", 392, 0), //  Upgrade required
    COS_CHANGED(R.string.logout_cos_change_title,
                R.string.logout_cos_change_message, "Class of Service updated", 393, 0),
    ADDITIONAL_IDENTITY_UPDATED(R.string.logout_cos_change_title,
                                R.string.logout_cos_change_message, "Additional Identities updated", 394, 0),
    PPS_AUTH_FAILED(-1, -1, "SIP PS Error", -1, 5),
    SIP_AUTH_ERROR(-1, -1, "SIP Error", -1, 1),
    LEGAL_DOCUMENT_UPDATED(-1, -1, "EULA update required", -1, 0),
    SSO_AUTH_ERROR(-1, -1, "SSO Error", -1, 6),
    SSO_AUTH_CONSENTS_ERROR(-1, -1, "SSO permission consent required", -1, 7),
    TEAMS_SSO_LOGIN_REQUIRED(-1, -1, "SSO login required", -1, 8);

    public final int titleRes;
    public final int bodyRes;
    public final int code;
    public final int severity;
    public final String description;
    public final boolean isActionable;

    /**
     * Arguments come in the order title, body, description, code, severity, so the description
     * sits before the code.
     */
    private LogoutReason(int titleRes, int bodyRes, String description, int code, int severity) {
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
        this.description = description;
        this.code = code;
        this.severity = severity;
        // Only reasons with a code and both resources count as actionable. The first four entries
        // do; any entry passing -1, such as PPS_AUTH_FAILED, does not.
        this.isActionable = this.code != -1 && this.titleRes != -1 && this.bodyRes != -1;
    }
}
