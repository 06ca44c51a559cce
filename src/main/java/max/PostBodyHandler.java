package max;

import com.cysadex.engine.BaseRequestHandler;
import okhttp3.Response;

/**
 * Answer to a JSON body posted to the session (CommPortalSession.postBody without sessionBound):
 * a success carries no data; errors go through BaseRequestHandler's handling.
 */
public final class PostBodyHandler extends BaseRequestHandler {
    public PostBodyHandler(CommPortalSession session, String sessionId) {
        super(session, sessionId);
    }

    @Override
    public final void parseResponse(Response response) {
        CommPortalSession.LOG.log(4, "Posted body, response " + response.code());
    }
}
