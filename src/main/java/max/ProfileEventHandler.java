/*
 * Handles a CommPortal session request whose response is ignored: parseResponse only references
 * the session's LOG and reads nothing from the Response.
 */
package max;

import com.cysadex.engine.BaseRequestHandler;
import okhttp3.Response;

public final class ProfileEventHandler extends BaseRequestHandler {
    public ProfileEventHandler(final CommPortalSession commPortalSession, final String s) {
        // Passes the session and string to BaseRequestHandler unchanged.
        super(commPortalSession, s);
    }

    @Override
    public final void parseResponse(final Response statusCode) {
        CommPortalSession.LOG.getClass();
    }
}
