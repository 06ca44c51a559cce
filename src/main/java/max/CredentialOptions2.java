/*
 * Holds a non-empty list of credential options plus a fallback flag. Passing an empty list throws
 * IllegalArgumentException, and a null list fails at isEmpty.
 */
package max;

import java.util.List;

public final class CredentialOptions2 {

    public final List<CredentialOption2> credentialOptions;

    public final boolean fallbackEnabled;

    public CredentialOptions2(List credentialOptions, boolean z) {
        this.credentialOptions = credentialOptions;
        this.fallbackEnabled = z;
        if (!credentialOptions.isEmpty()) {
            return;
        }
        throw new IllegalArgumentException("credentialOptions should not be empty");
    }
}
