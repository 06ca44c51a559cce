/*
 * Continuation frame that resumes OutgoingNumberLabel.getLabel after it suspends, keeping the
 * resumed result and the state label.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.call.CellularCallingRepository", f = "CellularCallingRepository.kt", l = {55}, m = "getMultiPersonaNotificationText")
public final class MultiPersonaTextContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final OutgoingNumberLabel repository;

    public MultiPersonaTextContinuation(OutgoingNumberLabel repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is the flag the suspend-function pattern checks to tell a
        // resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getLabel(this);
    }
}
