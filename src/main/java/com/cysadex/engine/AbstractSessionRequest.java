/*
 * Posts a correlated JSON request for a mailbox sync thread's session and reports the outcome to
 * the request's state listener. doWork asks the subclass for a CorrelatedRequest and sends its
 * body to the target held in its lazy value. On success it then calls onStart. On IOException or
 * VVMException it calls onUpdate with the exception text before rethrowing.
 */
package com.cysadex.engine;

import java.io.IOException;

import max.BackgroundWork;
import max.BaseEntity;
import max.CommPortalSession;
import max.VVMException;

import org.json.JSONException;
import kotlin.Unit;

public abstract class AbstractSessionRequest extends BackgroundWork {
    @Override
    public final long doWork() throws JSONException {
        try {
            CommPortalSession.postBody(this.syncThread.session, this.getRequestBody().body, (String) this.getRequestBody().lazyTarget.getValue(), false);
        } catch (Exception throwable) {
            // Only these two failure types reach the listener; any other exception propagates
            // without a callback.
            if (throwable instanceof IOException || throwable instanceof VVMException) {
                CorrelatedRequest failedRequest = this.getRequestBody();
                synchronized (failedRequest) {
                    SessionCallbacks.StateListener failureListener = this.getRequestBody().callback;
                    if (failureListener != null) {
                        failureListener.onUpdate(throwable.toString());
                        Unit unit = Unit.INSTANCE;
                    }
                }
            }
            throw throwable;
        }

        CorrelatedRequest sentRequest = this.getRequestBody();
        synchronized (sentRequest) {
            SessionCallbacks.StateListener listener = this.getRequestBody().callback;
            if (listener != null) {
                listener.onStart();
                Unit unit = Unit.INSTANCE;
            }
        }

        return 0L;
    }

    public abstract CorrelatedRequest getRequestBody() throws JSONException;

    @Override
    public final void handleError(VVMException error) {
        // BaseEntity errors stop here without reaching BackgroundWork's handling; all other
        // VVMExceptions are passed up.
        if (!(error instanceof BaseEntity)) {
            super.handleError(error);
            throw null;
        }
    }

    public AbstractSessionRequest(MailboxSyncThread thread, String name, long delay) {
        super(thread, name, delay, 0L);
    }
}
