/*
 * Holds the locals of NativeContactsRepository.getContactModificationInfo while that coroutine is
 * suspended, so it can resume where it stopped. On resumption, invokeSuspend stores the incoming
 * result, flags the label and calls the same function again with this object.
 */
package max;

import android.database.Cursor;

import java.io.Closeable;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.repository.NativeContactsRepository", f = "NativeContactsRepository.kt", l = {273, 320}, m = "getContactModificationInfo")
public final class ContactModificationInfoContinuation extends ContinuationImpl {
    public String contactId;
    public List emails;
    public List phones;
    public List rawContacts;
    public Closeable closeable;
    public Cursor cursor;
    public String lookupKey;
    public String displayName;
    public long modificationTime;
    public Object result;
    // Read and updated by getContactModificationInfo to know which suspension point it is resuming
    // from.
    public int resumeLabel;
    public final /* synthetic */ NativeContactsRepository repository;

    public ContactModificationInfoContinuation(NativeContactsRepository nativeContactsSync2, ContinuationImpl continuation) {
        super(continuation);
        this.repository = nativeContactsSync2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the other bits, so getContactModificationInfo can tell this
        // resumption from a first call.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.repository.getContactModificationInfo(this);
    }
}
