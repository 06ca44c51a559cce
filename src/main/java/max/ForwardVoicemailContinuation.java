/*
 * Stores the suspend state of the forwardVoicemail coroutine in CommPortalService. Between
 * suspensions, result holds the value to resume with, apiResult holds the saved ApiResult, and
 * label records the resume point. invokeSuspend re-enters the service's sendVoicemailToForward
 * with this object as its continuation.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c="com.cysadex.network.CommPortalService", f="CommPortalService.kt", l={817, 673}, m="forwardVoicemail")
public final class ForwardVoicemailContinuation
extends ContinuationImpl {
    public Object result;
    public ApiResult apiResult;
    public int label;
    public final CommPortalService owner;

    public ForwardVoicemailContinuation(CommPortalService service, ContinuationImpl completion) {
        super(completion);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit of label, the flag a Kotlin suspend state machine checks to tell a
        // resume with this continuation from a fresh call.
        this.label = Integer.MIN_VALUE | this.label;
        // The first argument is null because on resume the state machine reads its saved state
        // from this continuation, not from the arguments.
        return this.owner.sendVoicemailToForward(null, this);
    }
}
