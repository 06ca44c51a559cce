/*
 * Continuation object for the suspending getContactNameForNumber on IncomingCallRepository. It
 * holds the label, the number and the last result between suspensions.
 */
package max;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.cysadex.call.IncomingCallRepository", f = "IncomingCallRepository.kt", l = 65, m = "getContactNameForNumber")
public final class ContactNameContinuation extends ContinuationImpl {
    public int label;
    public final IncomingCallRepository repository;
    public String number;
    public Object result;

    public ContactNameContinuation(IncomingCallRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    final public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters getContactNameForNumber with a null number
        // and this object, whose fields carry the saved state.
        label |= Integer.MIN_VALUE;
        Logger3 logger3 = IncomingCallRepository.LOG;

        return repository.getContactNameForNumber(null, this);
    }
}
