/*
 * Turns an interactive MSAL sign-in result into an AuthResult for a suspended caller: each
 * callback method resumes the stored continuation once, with Failure on cancel or error and
 * Success on sign-in. When isSsoLogin is set, errors and successes are also reported to the
 * owner's analytics tracker. On success the owner's account is updated before the caller is
 * resumed.
 */
package max;

import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

public final class InteractiveAuthCallback implements AuthenticationCallback {
    public final Continuation continuation;
    public final boolean isSsoLogin;
    public final MsalAuthManager owner;

    public InteractiveAuthCallback(MsalAuthManager msalAuthManager, Continuation safeContinuation, boolean isSsoLogin) {
        this.isSsoLogin = isSsoLogin;
        this.owner = msalAuthManager;
        this.continuation = safeContinuation;
    }

    @Override    // com.microsoft.identity.client.AuthenticationCallback
    public void onCancel() {
        MsalAuthManager.LOG.log(4, "Interactive login canceled by the user");
        // Cancellation has its own error type, so callers can tell it apart from a failure.
        this.continuation.resumeWith(new AuthResult.Failure(AuthErrorType.Cancelled.INSTANCE));
    }

    @Override    // com.microsoft.identity.client.AuthenticationCallback
    public void onError(MsalException exception) {
        MsalAuthManager.LOG.error("Interactive authentication failed", exception);
        if (this.isSsoLogin) {
            AnalyticsTracker analyticsTracker = this.owner.analytics.tracker;
            StringBuilder sb = new StringBuilder("Failure - ");
            sb.append(exception.toString());
            // The analytics Result value is Failure - followed by the exception's toString.
            analyticsTracker.logEvent("User - SSO Authentication", MapsKt.mapOf(new Pair[]{new Pair("Result", sb.toString()), new Pair("SSO IDP", "Microsoft Azure AD")}));
        }
        // Only the consent_required error code gets its own error type; every other code becomes
        // Unknown.
        boolean consentRequired = Intrinsics.areEqual(exception.getErrorCode(), "consent_required");
        Continuation safeContinuation = this.continuation;
        if (consentRequired) {
            safeContinuation.resumeWith(new AuthResult.Failure(AuthErrorType.ConsentRequired.INSTANCE));
            return;
        }
        safeContinuation.resumeWith(new AuthResult.Failure(AuthErrorType.Unknown.INSTANCE));
    }

    @Override    // com.microsoft.identity.client.AuthenticationCallback
    public void onSuccess(IAuthenticationResult authenticationResult) {
        MsalAuthManager.LOG.log(4, "Interactive authentication successful");
        if (this.isSsoLogin) {
            this.owner.analytics.tracker.logEvent("User - SSO Authentication", MapsKt.mapOf(new Pair[]{new Pair("Result", "Success"), new Pair("SSO IDP", "Microsoft Azure AD")}));
        }
        MsalAuthManager msalAuthManager = this.owner;
        // Setting the account first means the caller finds it on the manager as soon as it
        // resumes; the token result carries the account's username and the access token.
        msalAuthManager.setAccount(authenticationResult.getAccount());
        this.continuation.resumeWith(new AuthResult.Success(new TokenResult(authenticationResult.getAccount().getUsername(), authenticationResult.getAccessToken())));
    }
}
