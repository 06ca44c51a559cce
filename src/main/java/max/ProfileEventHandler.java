package max;

import com.cysadex.engine.BaseRequestHandler;

public final class ProfileEventHandler extends BaseRequestHandler {
    public ProfileEventHandler(final CommPortalSession commPortalSession, final String s) {
        super(commPortalSession, s);
    }

    /**
     * The status code is ignored; nothing is parsed or stored from the response.
     */
    @Override
    public final void parseResponse(final StatusCode statusCode) {
        CommPortalSession.Companion.getClass();
    }
}
