/*
 * Processes the responses to a cookie-based login. On success, parseResponse takes the session
 * cookie from the Set-Cookie headers through storeCookies. It then copies the session id,
 * directory number and redirect domain from the form-encoded body into the shared session objects.
 * On failure, handleErrorResponse first lets handleRedirect act, then turns the superclass's
 * DefaultMarker into a CredentialsException carrying the bad-credentials message. Success handling
 * locks the CommPortalSession, while error handling locks the SessionState.
 */
package com.cysadex.engine;

import com.cysadex.cp.DTAC_16383.R;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import max.CommPortalSession;
import max.CredentialsException;
import max.DefaultMarker;
import max.LogRedactor;
import max.Logger3;
import max.VVMException;
import max.SessionState;
import okhttp3.Response;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

// Handles CommPortal cookie authentication: keeps the session cookie and the values returned on login.
public final class CookieAuthHandler extends BaseRequestHandler
{
    public static final Logger3 log = new Logger3(CookieAuthHandler.class);
    /**
     * Names that mark a cookie as the session cookie. A match anywhere inside a header or segment
     * counts, and matching is case-sensitive.
     */
    public static final List<String> cookieNames = CollectionsKt.listOf(new String[] { "CPSCookie", "CommPortalSessionCookie" });
    /**
     * Receives the stored cookie and the session id, and its monitor guards handleErrorResponse.
     */
    public final SessionState session2;

    public CookieAuthHandler(final CommPortalSession session, final SessionState session2) {
        super(session, null);
        this.session2 = session2;
    }

    /**
     * Returns true when s contains any name in cookieNames, so "CPSCookie=abc; Path=/" matches and
     * "Other=1" does not. An empty name list always gives false.
     */
    public static boolean isSessionCookie(final String s) {
        final List<String> cookieNames = CookieAuthHandler.cookieNames;
        if (cookieNames != null && cookieNames.isEmpty()) {
            return false;
        }
        final Iterator<String> iterator = CookieAuthHandler.cookieNames.iterator();
        while (iterator.hasNext()) {
            if (StringsKt.contains(s, iterator.next(), false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the session cookie in two passes and always overwrites session2.cookie. It stores null
     * when no Set-Cookie header names a session cookie, or when every comma-separated part carries
     * Max-Age=0.
     */
    public final void storeCookies(final Response statusCode) {
        // First Set-Cookie header that carries a session cookie
        String header = null;
        final Iterator<String> iterator = statusCode.headers().values("Set-Cookie").iterator();
        while (iterator.hasNext()) {
            final String candidate = iterator.next();
            if (isSessionCookie(candidate)) {
                header = candidate;
                break;
            }
        }
        String sessionCookie = null;
        if (header != null) {
            // Skip cookies that are being expired
            String liveCookie = null;
            // Example: "CPSCookie=abc; Path=/,CPSCookie=; Max-Age=0" splits on commas into two
            // parts, and the first part is kept because it lacks Max-Age=0.
            final Iterator iterator2 = StringsKt.split(header, new String[] { "," }, false, 0).iterator();
            while (iterator2.hasNext()) {
                final String candidate = (String)iterator2.next();
                if (!StringsKt.contains(candidate, "Max-Age=0", false)) {
                    liveCookie = candidate;
                    break;
                }
            }
            if (liveCookie != null) {
                // Splitting the kept part on ";" gives "CPSCookie=abc" and " Path=/". The first
                // segment naming a session cookie is stored, with name and value together.
                final Iterator iterator3 = StringsKt.split(liveCookie, new String[] { ";" }, false, 0).iterator();
                while (iterator3.hasNext()) {
                    final String candidate = (String)iterator3.next();
                    if (isSessionCookie(candidate)) {
                        sessionCookie = candidate;
                        break;
                    }
                }
            }
        }
        final SessionState session2 = this.session2;
        final String oldCookie = session2.cookie;
        if (oldCookie != null) {
            final Logger3 log = CookieAuthHandler.log;
            final LogRedactor inatance = LogRedactor.INSTANCE;
            inatance.getClass();
            LogRedactor.redactCookie(oldCookie);
            LogRedactor.redactCookie(sessionCookie);
            log.getClass();
        }
        else {
            final Logger3 log2 = CookieAuthHandler.log;
            final LogRedactor inatance2 = LogRedactor.INSTANCE;
            inatance2.getClass();
            LogRedactor.redactCookie(sessionCookie);
            log2.getClass();
        }
        session2.cookie = sessionCookie;
    }

    @Override
    public final void handleErrorResponse(final Response statusCode) {
        try {
            // Holds the session state's lock so the redirect check and the failure handling run as
            // one step against it.
            synchronized (this.session2) {
                this.handleRedirect(statusCode);
                // A redirect handled by handleRedirect ends processing here without any exception.
                if (!this.redirected) {
                    CookieAuthHandler.log.println(4, "login failed");
                    try {
                        // Lets the checked exception thrown by the superclass be caught here
                        if (false) {
                            throw (DefaultMarker) null;
                        }
                        super.handleErrorResponse(statusCode);
                    }
                    catch (DefaultMarker defaultMarker) {
                        // The superclass signals bad credentials with DefaultMarker, and it is
                        // rewrapped so callers see a CredentialsException whose messageResId is
                        // ERROR_BAD_CREDENTIALS.
                        final VVMException ex = new CredentialsException(defaultMarker);
                        ex.messageResId = R.string.ERROR_BAD_CREDENTIALS;
                        throw ex;
                    }
                }
            }
        }
        catch (Throwable thrown) {
            // Rethrows every throwable unchanged and unwrapped, including the CredentialsException
            // above, so the override needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void parseResponse(final Response statusCode) throws IOException {
        synchronized (this.session) {
            CookieAuthHandler.log.println(4, "login OK");
            this.storeCookies(statusCode);
            // The body is read once as a string and split into name/value pairs on "&", and keys
            // other than the three handled below are skipped.
            for (final Pair<String, String> pair2 : BaseRequestHandler.parseForm(statusCode.body().string(), "&")) {
                final String s = pair2.getFirst();
                // The hashCode picks a candidate key and equals confirms it, so an unrelated key
                // with the same hash reaches continue and is ignored.
                switch (s.hashCode()) {
                    case 1984987798: {
                        if (!s.equals("session")) {
                            continue;
                        }
                        CookieAuthHandler.log.getClass();
                        // The value paired with "session" becomes the session id held by
                        // SessionState.
                        this.session2.sessionIdDelegate.setValue(SessionState.properties[0], pair2.getSecond());
                        break;
                    }
                    case 535386102: {
                        if (!s.equals("DirectoryNumber")) {
                            continue;
                        }
                        final Logger3 log = CookieAuthHandler.log;
                        final LogRedactor inatance = LogRedactor.INSTANCE;
                        final String value = pair2.getSecond();
                        inatance.getClass();
                        LogRedactor.redactValue(value);
                        log.getClass();
                        // The directory number is kept as the customisation's pending number,
                        // which LoginController later prefers over the mailbox's own number.
                        this.session.customisation.pendingNumber = pair2.getSecond();
                        break;
                    }
                    case -1474600000: {
                        if (!s.equals("redirectDomain")) {
                            continue;
                        }
                        Objects.toString(pair2.getSecond());
                        CookieAuthHandler.log.getClass();
                        // The redirect domain replaces session.host.
                        this.session.host = pair2.getSecond();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final boolean shouldRetry() {
        // Always false for this handler, so a login response is never marked for retry.
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
