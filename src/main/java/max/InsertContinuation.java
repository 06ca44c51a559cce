/*
 * Continuation for a suspending call on DisplayContactDao. On resume it stores the result in L$2
 * and sets the sign bit of label. It then calls syncContactsInTransaction again with null
 * arguments and itself, so that call resumes from the state saved in these fields.
 */
package max;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.dao.DisplayContactDao", f = "DisplayContactDao.kt", l = {524, 529, 536, 548}, m = "insertOrUpdateContacts")
public final class InsertContinuation extends ContinuationImpl {
    public List L$0;
    public Object L$1;
    public Object L$2;
    public int label;
    public final DisplayContactDao owner;

    public InsertContinuation(DisplayContactDao owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$2 = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncContactsInTransaction(null, null, this);
    }
}
