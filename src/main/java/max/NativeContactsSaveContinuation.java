/*
 * Continuation object for the suspending contact save on NativeContactsRepository. Its fields keep
 * the contact lists, the iterator, the current contact, a long value, the label and the last
 * result across suspensions.
 */
package max;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.cysadex.contacts.repository.NativeContactsRepository", f = "NativeContactsRepository.kt", l = {373, 378, 381, 388, 390, 410, 418, 469, 473, 480, 493}, m = "doSaveContactsToNativeDb")
public final class NativeContactsSaveContinuation extends ContinuationImpl {
    public Object savedReceiver;
    public Object savedValue;
    public List contacts;
    public List contactsToSave;
    public List savedContacts;
    public Iterator iterator;
    public DisplayableContact contact;
    public long longValue;
    public Object result;
    public int label;
    public final NativeContactsRepository repository;

    public NativeContactsSaveContinuation(NativeContactsRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    final public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters saveContactsToNativeDb with a null list and
        // this object, whose fields carry the saved state.
        label |= Integer.MIN_VALUE;
        return repository.saveContactsToNativeDb(null, this);
    }
}
