/*
 * Holds the suspended state of a Kotlin coroutine in ContactsRepository: the L$ and J$ fields keep
 * locals across suspension points, and label records where to resume.
 */
package max;

import android.os.ResultReceiver;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.repository.ContactsRepository", f = "ContactsRepository.kt", l = 1176, m = "maybeUpdateBgContactInImRoster")
public final class MaybeUpdateBgContactContinuation extends ContinuationImpl {
    public ResultReceiver L$0;
    public long J$0;
    public Iterator L$1;
    public RawContact L$2; // guess: the tree loops over RawContact
    public ContactRecord L$3;
    public String L$4;
    public Object result;
    public int label;
    public final ContactsRepository f$0;

    public MaybeUpdateBgContactContinuation(ContactsRepository contactsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.f$0 = contactsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the label so the repository method sees it is being resumed
        // with this continuation, not called fresh.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the repository method with a null first argument, passing this object as its
        // continuation.
        return this.f$0.addBgContactsToRoster(null, this); // guess: the tree's name for it
    }
}
