/*
 * Holds the resume state of a suspended ContactLookup.lookup call. L$0 keeps the value passed back
 * in, and invokeSuspend re-enters lookup with null arguments and this object as the continuation.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.cysadex.contacts.ContactLookup", 
    f = "ContactLookup.kt", 
    l = 27, 
    m = "execute"
)
public final class ContactLookupContinuation extends ContinuationImpl {
    public Object L$0;

    public int label;
    
    public final ContactLookup owner;

    public ContactLookupContinuation(
        ContactLookup $owner, 
        ContinuationImpl continuation) {
        super(continuation);
        this.owner = $owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        L$0 = obj;
        int i = label;
        // Sets the sign bit while keeping the lower bits of label unchanged.
        this.label = i | Integer.MIN_VALUE;
        return owner.lookup(null, null, this); 
    }
}
