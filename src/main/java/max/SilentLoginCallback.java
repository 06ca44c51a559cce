package max;

import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalException;

/// Callback invoked with the result of a silent login attempt.
/// This resumes the waiting continuation with the outcome.
public final class SilentLoginCallback
    implements AuthenticationCallback {
    
    /**
     * Each callback resumes this continuation once, with either a token or a failure reason.
     */
    public final ResumableContinuation continuation;
    
    public SilentLoginCallback(final ResumableContinuation continuation) {
        this.continuation = continuation;
    }
    
    
    @Override
    public final void onSuccess(final IAuthenticationResult result) {
        MsalAuthManager.LOG.log(
            4,
            "Silent authentication successful"
        );
        // The token pairs the account username with the access token from the result.
        final LoginToken token = new LoginToken(
            result
                .getAccount()
                .getUsername(),
            result.getAccessToken()
        );
        final Outcome.Success successResult = new Outcome.Success<>(token);
        continuation.resumeWith(successResult);
    }
    
    
    @Override
    public final void onError(final MsalException exception) {
        MsalAuthManager.LOG.error(
            "Silent authentication failed",
            exception
        );
        // Only the "consent_required" error code maps to ConsentRequired; every other error
        // becomes Failed, so callers can tell the two apart.
        final boolean consentRequired = Checks.areEqual(
            exception.getErrorCode(),
            "consent_required"
        );
        LoginFailure token;
        if (consentRequired) {
            token = LoginFailure.ConsentRequired.INSTANCE;
        } else {
            token = LoginFailure.Failed.INSTANCE;
        }
        final Outcome.Failure result = new Outcome.Failure<>(token);
        continuation.resumeWith(result);
    }
    
    
    @Override
    public final void onCancel() {
        MsalAuthManager.LOG.log(
            4, 
            "Silent login canceled by the user"
        );
        // A cancel is reported as its own failure kind, separate from errors.
        final Outcome.Failure result = new Outcome.Failure<>(LoginFailure.Cancelled.INSTANCE);
        continuation.resumeWith(result);
    }
    
}
