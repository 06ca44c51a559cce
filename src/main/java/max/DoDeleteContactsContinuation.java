/*
 * Saved state for the suspending doDeleteContactsFromNativeDb call in NativeContactsRepository. It
 * keeps the contacts, a progress flag, the last result and the resume label between suspension
 * points.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.repository.NativeContactsRepository", f = "NativeContactsRepository.kt", l = {568, 570, 571, 575}, m = "doDeleteContactsFromNativeDb")
public final class DoDeleteContactsContinuation extends ContinuationImpl {
    public ContactSet contacts;
    public boolean inProgress;
    public Object result;
    public int label;
    public final NativeContactsRepository repository;

    public DoDeleteContactsContinuation(NativeContactsRepository nativeContactsSync2, ContinuationImpl coroutineContinuationImpl) {
        super(coroutineContinuationImpl);
        this.repository = nativeContactsSync2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as being resumed, so the function continues from
        // its stored label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return NativeContactsRepository.doDeleteContactsFromNativeDb(this.repository, this);
    }
}
