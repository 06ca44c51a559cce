/*
 * Credential option for the Google ID token credential type. It passes both bundles, a fixed true
 * flag and the caller's autoSelectAllowed value to CredentialOption2.
 */
package max;

import android.os.Bundle;

public class GoogleIdTokenOption extends CredentialOption2 {
    public GoogleIdTokenOption(Bundle bundle, Bundle bundle2, boolean autoSelectAllowed) {
        super("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", bundle, bundle2, true, autoSelectAllowed);
    }
}
