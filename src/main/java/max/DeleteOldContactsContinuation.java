/*
 * Suspension state for resuming doDeleteContactsFromOldAppVersion. On resume it records the
 * result, marks the label, and calls back into the suspending function with itself. That function
 * then reads label and result to continue from its last suspension point.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation state for doDeleteContactsFromOldAppVersion.
 */
@DebugMetadata(
        c = "com.cysadex.contacts.repository.NativeContactsRepository",
        f = "NativeContactsRepository.kt",
        l = 835,
        m = "doDeleteContactsFromOldAppVersion"
)
public final class DeleteOldContactsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final NativeContactsRepository repository;

    public DeleteOldContactsContinuation(NativeContactsRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit signals to the suspending function that it is resuming with this
        // continuation rather than starting a new call.
        this.label |= Integer.MIN_VALUE;
        return NativeContactsRepository.doDeleteContactsFromOldAppVersion(this.repository, false, this);
    }
}
