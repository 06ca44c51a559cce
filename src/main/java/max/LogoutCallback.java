/*
 * Handles the reply to the request sent from CommPortalSession's logout thread, doing nothing but
 * logging that logout completed.
 */
package max;

import com.cysadex.engine.BaseRequestHandler;
import okhttp3.Response;

public final class LogoutCallback extends BaseRequestHandler {
    @Override
    public final void parseResponse(Response response) {
        CommPortalSession.LOG.log(4, "Logout complete");
    }

    public LogoutCallback(CommPortalSession session, String sessionId) {
        super(session, sessionId);
    }
}
