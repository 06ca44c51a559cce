/*
 * Continuation for NativeContactsRepository.findDeletedNativeContacts. It keeps the suspended
 * call's label, its result and a list held across suspension in L$0. invokeSuspend stores the
 * resumed result and calls the repository method again with this object, and the method reads
 * these fields to continue from its saved point.
 */
package max;

import java.util.List;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.repository.NativeContactsRepository", f = "NativeContactsRepository.kt", l = 255, m = "findDeletedNativeContacts")
public final class FindDeletedNativeContactsContinuation extends BaseContinuation {
    public List L$0;
    public Object result;
    public int label;
    public final NativeContactsRepository this$0;

    public FindDeletedNativeContactsContinuation(NativeContactsRepository nativeContactsRepository, BaseContinuation continuation) {
        super(continuation);
        this.this$0 = nativeContactsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the continuation as resumed, so the re-entered
        // method reuses this object and does not wrap a new one.
        this.label |= Integer.MIN_VALUE;
        Logger logger = NativeContactsRepository.logger;
        // Re-enters the repository method with this object as its continuation; the method reads
        // the label and result set above.
        return this.this$0.findDeletedNativeContacts(null, null, this);
    }
}
