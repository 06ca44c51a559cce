/*
 * Stores the suspended state of a Kotlin coroutine that calls into the repository. When resumed,
 * invokeSuspend records the value it was given, flags label, and calls getAllContactsGroup again,
 * passing this object as the continuation.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.repository.ContactsRepository", f = "ContactsRepository.kt", l = {511, 511}, m = "getContactGroup")
public final class ContactGroupContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final ContactsRepository repository;

    public ContactGroupContinuation(ContactsRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps the lower bits, which hold the suspension point.
        this.label |= Integer.MIN_VALUE;
        return repository.getAllContactsGroup(this);
    }
}
