/*
 * Saves the state of a suspended getDisplayableContactsById call on ContactsRepository: two
 * collections and an iterator in its L$ fields, a step number in label, and the value it resumes
 * with in result. invokeSuspend stores that value, sets the sign bit of label and calls the method
 * again with this object so it can carry on from the saved step.
 */
package max;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.cysadex.contacts.repository.ContactsRepository", f = "ContactsRepository.kt", l = 369, m = "getDisplayableContactsById")
public final class DisplayableContactsContinuation extends ContinuationImpl {
    public Collection L$0;
    public Iterator L$1;
    public Collection L$2;
    public Object result;
    public int label;
    public final ContactsRepository this$0;

    public DisplayableContactsContinuation(ContactsRepository contactsRepository, ContinuationImpl completion) {
        super(completion);
        this.this$0 = contactsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getDisplayableContactsById(null, this);
    }
}
