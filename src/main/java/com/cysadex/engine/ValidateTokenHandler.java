/*
 * Checks a token with the server: a successful response is only logged, while an error response
 * becomes a CredentialsException unless handleRedirect treated it as a redirect.
 */
package com.cysadex.engine;

import max.CommPortalSession;
import max.CredentialsException;
import max.Logger3;
import okhttp3.Response;

public final class ValidateTokenHandler extends BaseRequestHandler {
    public static final Logger3 log = new Logger3(ValidateTokenHandler.class);

    @Override
    public final boolean shouldRetry() {
        return false;
    }

    public ValidateTokenHandler(CommPortalSession commPortalSession, String requestName) {
        super(commPortalSession, requestName);
    }

    @Override
    public final void parseResponse(Response statusCode) {
        log.log(4, "validateToken OK");
    }

    @Override
    public final void handleErrorResponse(Response statusCode) {
        try {
            // handleRedirect can set redirected; only when it did not is the error treated as bad
            // credentials.
            handleRedirect(statusCode);
            if (!this.redirected) {
                log.log(4, "validateToken failed");
                throw new CredentialsException();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Throws any throwable, checked ones included, without a throws clause: the cast to T is
     * erased at runtime, so CredentialsException and anything from handleRedirect leave unwrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
