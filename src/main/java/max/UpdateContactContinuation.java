/*
 * Holds the suspended state of ContactEditUtils.updateContact. result, label and continuation
 * carry data between resumptions, and invokeSuspend re-enters updateContact with this object as
 * the continuation.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.utils.ContactEditUtils", f = "ContactEditUtils.kt", l = {134, 136, 137}, m = "updateContact")
public final class UpdateContactContinuation extends ContinuationImpl {
    public EditSession continuation;
    public Object result;
    public int label;
    public final ContactEditUtils owner;

    public UpdateContactContinuation(ContactEditUtils owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering, leaving the lower bits unchanged.
        this.label |= 0x80000000;
        return this.owner.updateContact(null, null, null, this);
    }
}
