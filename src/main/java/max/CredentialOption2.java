/*
 * Base holder for a credential request option, keeping the type, both bundles and the
 * system-provider flag.
 */
package max;

import android.os.Bundle;

public abstract class CredentialOption2 {
    public final String type;
    public final Bundle requestData;
    public final Bundle candidateQueryData;
    public final boolean isSystemProviderRequired;

    public CredentialOption2(String type, Bundle requestData, Bundle candidateQueryData, boolean isSystemProviderRequired, boolean isAutoSelectAllowed) {
        this.type = type;
        this.requestData = requestData;
        this.candidateQueryData = candidateQueryData;
        this.isSystemProviderRequired = isSystemProviderRequired;
        // The auto-select flag is not kept as a field; it is written into both bundles in place,
        // so the caller's Bundle objects hold it afterwards.
        requestData.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", isAutoSelectAllowed);
        candidateQueryData.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", isAutoSelectAllowed);
    }
}
