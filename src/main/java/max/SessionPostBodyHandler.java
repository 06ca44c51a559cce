package max;

import com.cysadex.engine.BadRequestHandler;
import okhttp3.Response;

/**
 * Answer to a session-bound body post (data.js with returnerrorsnow=true): the server answers
 * errors at once, so a 400 is thrown as BadRequestHandler does; a success carries no data.
 */
public final class SessionPostBodyHandler extends BadRequestHandler {
    public SessionPostBodyHandler(CommPortalSession session, String sessionId) {
        super(session, sessionId);
    }

    @Override
    public final void parseResponse(Response response) {
        CommPortalSession.LOG.log(4, "Posted session data, response " + response.code());
    }
}
