/*
 * Continuation object holding the saved callback state, the last result and a label for a
 * suspended request in PasswordResetRequester.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* @see PasswordResetRequester.request */
@DebugMetadata(c = "com.cysadex.engine.PasswordResetRequester", f = "PasswordResetRequester.kt", l = {53, 60, 64, 74}, m = "request")
public final class RequestContinuation extends ContinuationImpl {
    
    public PasswordResetCallback state;
    public Object result;
    public int label;
    public final PasswordResetRequester requester;
    
    public RequestContinuation(PasswordResetRequester passwordResetRequester,
            ContinuationImpl coroutineContinuationImpl) {
        super(coroutineContinuationImpl);
        this.requester = passwordResetRequester;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the high bit of label before re-entering sendResetEmail with null arguments and
        // this continuation as the resume point.
        this.label |= 0x80000000;
        return this.requester.sendResetEmail(null, null, this);
    }
}
