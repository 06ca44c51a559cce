/*
 * Holds the suspended state of the repository's insert operation and resumes it. invokeSuspend
 * stores the result, sets label's high bit to mark a resumption, and calls insertContact again
 * with this continuation.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.repository.ContactsRepository", f = "ContactsRepository.kt", l = {798, 799}, m = "insertRawContact")
public final class InsertRawContactContinuation extends ContinuationImpl {
    public RawContact receiver;
    public Object result;
    public int label;
    public final ContactsRepository repository;

    public InsertRawContactContinuation(ContactsRepository this_continuation, ContinuationImpl completion) {
        super(completion);
        this.repository = this_continuation;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.insertContact(null, this);
    }
}
