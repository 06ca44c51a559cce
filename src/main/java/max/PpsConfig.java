/*
 * Immutable holder for a PPS configuration, built once through the constructor and compared by
 * value. equals and hashCode both cover all thirteen fields in the same order as the constructor.
 * toString prints each field and turns the redirection code into its name. hashCode treats only
 * refreshUrl and imDomain as possibly null.
 */
package max;

import io.sentry.android.core.v0;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * PPS config info.
 */
public final class PpsConfig {

    /**
     * The url at which the config can be refreshed.
     */
    public final String refreshUrl;

    /**
     * The time until the next refresh.
     */
    public final int refreshTime;

    /** The user's native numbers */
    public final List<String> nativeNumbers;

    /** Regexes for the user's native numbers **/
    public final List<String> nativeNumberRegexes;

    /** The user's primary phone **/
    public final PhoneNumberInfo primaryPhone;

    /**
     * Does the user have provisioning via a comm portal?
     */
    public final boolean isCommPortalProvisioning;

    /** The IM domain */
    public final String imDomain;

    /** Whether or not to enforce the IM domain */
    public final boolean enforceImDomain;

    /** Should we send a DECLINE if the user rejects a call? */
    public final boolean sendDeclineOnCallRejection;

    /** Are SAS analytics enabled? */
    public final boolean isSasAnalyticsEnabled;

    /** Is cellular VoIP allowed? */
    public final boolean isCellVoipAllowed;

    /** The redirection to display: 1 NONE, 2 FIRST, 3 LATEST */
    public final int redirectionToDisplay;

    /** Number of CRM services configured for the user */
    public final int numCrmServices;

    /**
     * Stores each argument as given without copying, so the two lists are the caller's own
     * objects, and later changes to them show up here and in equality.
     */
    public PpsConfig(
        String refreshUrl, int refreshTime,
        List<String> nativeNumbers, List<String> nativeNumberRegexes,
        PhoneNumberInfo primaryPhone, boolean isCommPortalProvisioning,
        String imDomain, boolean enforceImDomain, boolean sendDeclineOnCallRejection,
        boolean isSasAnalyticsEnabled, boolean isCellVoipAllowed,
        int redirectionToDisplay, int numCrmServices
) {
        this.refreshUrl = refreshUrl;
        this.refreshTime = refreshTime;
        this.nativeNumbers = nativeNumbers;
        this.nativeNumberRegexes = nativeNumberRegexes;
        this.primaryPhone = primaryPhone;
        this.isCommPortalProvisioning = isCommPortalProvisioning;
        this.imDomain = imDomain;
        this.enforceImDomain = enforceImDomain;
        this.sendDeclineOnCallRejection = sendDeclineOnCallRejection;
        this.isSasAnalyticsEnabled = isSasAnalyticsEnabled;
        this.isCellVoipAllowed = isCellVoipAllowed;
        this.redirectionToDisplay = redirectionToDisplay;
        this.numCrmServices = numCrmServices;
    }

    /**
     * Checks the fields one by one in declaration order and returns false at the first mismatch;
     * all thirteen must match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PpsConfig)) return false;

        PpsConfig ppsConfig = (PpsConfig) other;

        // Lists are compared with Intrinsics.areEqual, which uses the lists' equals, so both
        // element order and elements count.
        if (!Intrinsics.areEqual(refreshUrl, ppsConfig.refreshUrl)) return false;
        if (refreshTime != ppsConfig.refreshTime) return false;
        if (!Intrinsics.areEqual(nativeNumbers, ppsConfig.nativeNumbers)) return false;
        if (!Intrinsics.areEqual(nativeNumberRegexes, ppsConfig.nativeNumberRegexes)) return false;
        // primaryPhone is compared by reference with !=, so two configs holding distinct but equal
        // PhoneNumberInfo objects are not equal here.
        if (primaryPhone != ppsConfig.primaryPhone) return false;
        if (isCommPortalProvisioning != ppsConfig.isCommPortalProvisioning) return false;
        if (!Intrinsics.areEqual(imDomain, ppsConfig.imDomain)) return false;
        if (enforceImDomain != ppsConfig.enforceImDomain) return false;
        if (sendDeclineOnCallRejection != ppsConfig.sendDeclineOnCallRejection) return false;
        if (isSasAnalyticsEnabled != ppsConfig.isSasAnalyticsEnabled) return false;
        if (isCellVoipAllowed != ppsConfig.isCellVoipAllowed) return false;
        if (redirectionToDisplay != ppsConfig.redirectionToDisplay) return false;
        return numCrmServices == ppsConfig.numCrmServices;
    }

    /**
     * Folds the fields in the same order as equals, multiplying the running result by 31 between
     * fields.
     */
    @Override
    public int hashCode() {
        // A null refreshUrl adds 0, as does a null imDomain below. nativeNumbers,
        // nativeNumberRegexes and primaryPhone are called directly, so a null in any of them
        // throws NullPointerException.
        int result = (refreshUrl == null ? 0 : refreshUrl.hashCode()) * 31;
        result = HashHelper.hashInt(refreshTime, result, 31);
        result = (nativeNumbers.hashCode() + result) * 31;
        result = (nativeNumberRegexes.hashCode() + result) * 31;
        result = v0.g((primaryPhone.hashCode() + result) * 31, isCommPortalProvisioning, 31);
        result = v0.g(v0.g(v0.g(v0.g((result + (imDomain != null ? imDomain.hashCode() : 0)) * 31,
                enforceImDomain, 31), sendDeclineOnCallRejection, 31), isSasAnalyticsEnabled, 31), isCellVoipAllowed, 31);
        // Integer.hashCode returns the value itself, so a redirectionToDisplay of 2 adds 2 before
        // the last multiply by 31.
        result = (Integer.hashCode(redirectionToDisplay) + result) * 31;
        // The last field is added without a further multiply, which ends the chain.
        return Integer.hashCode(numCrmServices) + result;
    }

    /**
     * Prints every field in constructor order and shows redirectionToDisplay by name instead of by
     * number.
     */
    @Override
    public String toString() {
        String redirectionToDisplayString;

        switch (redirectionToDisplay) {
            case 1: {
                redirectionToDisplayString = "NONE";
                break;
            }
            case 2: {
                redirectionToDisplayString = "FIRST";
                break;
            }
            case 3: {
                redirectionToDisplayString = "LATEST";
                break;
            }
            // Any code outside 1 to 3, such as 0, prints the text null, so
            // redirectionToDisplay=null appears in the output.
            default: {
                redirectionToDisplayString = "null";
                break;
            }
        }

        // String concatenation turns null fields into the text null, so a null field does not make
        // toString throw.
        return "PpsConfig(" +
                "refreshUrl=" + refreshUrl + ", " +
                "refreshTime=" + refreshTime + ", " +
                "nativeNumbers=" + nativeNumbers + ", " +
                "nativeNumberRegexes=" + nativeNumberRegexes + ", " +
                "primaryPhone=" + primaryPhone + ", " +
                "isCommPortalProvisioning=" + isCommPortalProvisioning + ", " +
                "imDomain=" + imDomain + ", " +
                "enforceImDomain=" + enforceImDomain + ", " +
                "sendDeclineOnCallRejection=" + sendDeclineOnCallRejection + ", " +
                "isSasAnalyticsEnabled=" + isSasAnalyticsEnabled + ", " +
                "isCellVoipAllowed=" + isCellVoipAllowed + ", " +
                "redirectionToDisplay=" + redirectionToDisplayString + ", " +
                "numCrmServices=" + numCrmServices + ")";
    }
}
