/*
 * Keeps the suspended state of doUpdateAvatarsInNativeDb, which is its label, result, iterator and
 * current contact, and re-enters the repository function when resumed.
 */
package max;

import java.util.Iterator;

@SuspendDebugInfo(c = "com.cysadex.contacts.repository.NativeContactsRepository", f = "NativeContactsRepository.kt", l = {534, 543}, m = "doUpdateAvatarsInNativeDb")
public final class DoUpdateAvatarsContinuation extends SuspendFrame {

    public int label;
    public Object result;
    public final NativeContactsRepository repository;
    public Iterator iterator;
    public BatchOperationHelper contact;

    public DoUpdateAvatarsContinuation(NativeContactsRepository nativeContactsSync2, SuspendFrame continuation) {
        super(continuation);
        this.repository = nativeContactsSync2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so the re-entered function reuses
        // this frame instead of starting afresh.
        this.label |= Integer.MIN_VALUE;
        return NativeContactsRepository.updateAvatarInNativeDb(this.repository, null, this);
    }
}
