/*
 * Resumes a suspended contact query: invokeSuspend stores the resumed value, sets the sign bit of
 * label and calls searchContacts again with a null argument and this object as continuation.
 */
package max;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.cysadex.contacts.repository.ContactsRepository", f = "ContactsRepository.kt", l = 477, m = "getAllContactNameNumbers")
public final class GetAllContactNameNumbersContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ContactsRepository repository;

    public GetAllContactNameNumbersContinuation(ContactsRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR keeps the lower bits of label.
        this.label |= -2147483648;
        return this.repository.searchContacts(null, this);
    }
}
