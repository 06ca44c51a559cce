/*
 * Continuation for NativeContactsRepository's contact sync. Its fields keep the suspended call's
 * locals across suspensions. On resume it records the result, sets the sign bit of label and calls
 * syncContactsToNativeDb again with a null argument and itself, so that call continues from the
 * saved state rather than from its arguments.
 */
package max;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.repository.NativeContactsRepository", f = "NativeContactsRepository.kt", l = {1049, 1054, 1059, 1067, 1108, 1114}, m = "syncContactsToNativeDb")
public final class SyncContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public List L$2;
    public List L$3;
    public List L$4;
    public Iterator L$5;
    public DisplayableContact L$6;
    public int label;
    public Object result;
    public final NativeContactsRepository owner;

    public SyncContinuation(NativeContactsRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncContactsToNativeDb(null, this);
    }
}
