/*
 * Base for handlers whose 400 replies carry no usable data: the body is logged and BaseEntity is
 * always thrown, in place of BaseRequestHandler's dataType lookup, while subclasses still parse
 * success replies.
 */
package com.cysadex.engine;

import max.BaseEntity;
import max.ClassOfService;
import max.CommPortalSession;
import max.Logger3;

public abstract class BadRequestHandler extends BaseRequestHandler {
    public static final Logger3 log5 = new Logger3(BadRequestHandler.class);

    @Override
    public final void handleDataResponse(String body, ClassOfService cos, String contextType) throws BaseEntity {
        log5.log(4, "Got 400 response with body: " + body);
        throw new BaseEntity();
    }

    public BadRequestHandler(CommPortalSession commPortalSession, String debugName) {
        super(commPortalSession, debugName);
    }
}
