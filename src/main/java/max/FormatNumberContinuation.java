/*
 * Holds the state for one resumable call to ContactMatcher2.getContactLabel. invokeSuspend stores
 * the delivered result, sets bit 31 of resultFlags, and calls getContactLabel again with this
 * object as the continuation.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.utils.ContactNumberUtils", f = "ContactNumberUtils.kt", l = 300, m = "formatNumberAsPossibleNameOrNull")
public final class FormatNumberContinuation extends ContinuationImpl {

    public Object result;
    public int resultFlags;
    public final ContactMatcher2 owner;

    public FormatNumberContinuation(ContactMatcher2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultFlags |= 0x80000000;
        return this.owner.getContactLabel(null, this);
    }
}
