/*
 * Abstract base for a Google API operation whose constructor passes the client to the superclass,
 * then hands the client and the sign-in API constant, each with a not-null message, to
 * Preconditions.g.
 */
package max;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.Preconditions;

public abstract class GoogleSignInOperation extends com.google.android.gms.common.api.internal.a {
    public GoogleSignInOperation(ObserverBase client) {
        super(client);
        eb<GoogleSignInOptions> api = AuthApis.GOOGLE_SIGN_IN_API;

        Preconditions.g(client, "GoogleApiClient must not be null");
        Preconditions.g(api, "Api must not be null");
    }
}
