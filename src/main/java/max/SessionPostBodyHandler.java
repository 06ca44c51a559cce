package max;

import com.cysadex.engine.BaseRequestHandler;
import okhttp3.Response;

/**
 * Answer to a session-bound body post (data.js with returnerrorsnow=true, the posted FolderBase kinds):
 * the server answers a refusal at once with a 400, which BaseRequestHandler hands to the FragmentArgs
 * kind of its dataType; a success carries no data.
 */
public final class SessionPostBodyHandler extends BaseRequestHandler {
    public SessionPostBodyHandler(CommPortalSession session, String sessionId) {
        super(session, sessionId);
    }

    @Override
    public final void parseResponse(Response response) {
        CommPortalSession.LOG.log(4, "Posted session data, response " + response.code());
    }
}
