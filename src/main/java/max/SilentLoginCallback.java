/*
 * Bridges the callback-based silent token request to a suspended caller. Each of the three
 * outcomes logs and then resumes with an AuthResult, so the caller receives a value rather than an
 * exception.
 */
package max;

import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalException;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/// Callback invoked with the result of a silent login attempt.
/// This resumes the waiting continuation with the outcome.
public final class SilentLoginCallback
    implements AuthenticationCallback {
    
    /**
     * A Kotlin continuation may be resumed only once, and each callback here resumes it exactly
     * once.
     */
    public final Continuation continuation;
    
    public SilentLoginCallback(final Continuation continuation) {
        this.continuation = continuation;
    }
    
    
    @Override
    public final void onSuccess(final IAuthenticationResult result) {
        MsalAuthManager.LOG.log(
            4,
            "Silent authentication successful"
        );
        // The success value pairs the account's username with the access token.
        final TokenResult token = new TokenResult(
            result
                .getAccount()
                .getUsername(),
            result.getAccessToken()
        );
        final AuthResult.Success successResult = new AuthResult.Success<>(token);
        continuation.resumeWith(successResult);
    }
    
    
    @Override
    public final void onError(final MsalException exception) {
        MsalAuthManager.LOG.error(
            "Silent authentication failed",
            exception
        );
        // Only the error code "consent_required" becomes ConsentRequired. Any other code,
        // including null, maps to Failed.
        final boolean consentRequired = Intrinsics.areEqual(
            exception.getErrorCode(),
            "consent_required"
        );
        AuthErrorType token;
        if (consentRequired) {
            token = AuthErrorType.ConsentRequired.INSTANCE;
        } else {
            token = AuthErrorType.Failed.INSTANCE;
        }
        final AuthResult.Failure result = new AuthResult.Failure(token);
        continuation.resumeWith(result);
    }
    
    
    @Override
    public final void onCancel() {
        MsalAuthManager.LOG.log(
            4, 
            "Silent login canceled by the user"
        );
        // Cancellation is reported as its own failure type rather than as Failed.
        final AuthResult.Failure result = new AuthResult.Failure(AuthErrorType.Cancelled.INSTANCE);
        continuation.resumeWith(result);
    }
    
}
