/*
 * Continuation for a suspending contact-number lookup. It stores the value it is resumed with and
 * re-enters ContactMatcher2.getMatchedName, passing itself so that the call continues from its
 * saved label.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.cysadex.contacts.utils.ContactNumberUtils", f = "ContactNumberUtils.kt", l = {328}, m = "getContactPriorityNumber")
public final class ContactPriorityContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ContactMatcher2 contactNumberUtils;

    public ContactPriorityContinuation(ContactMatcher2 contactNumberUtils, ContinuationImpl coroutineContinuationImpl) {
        super(coroutineContinuationImpl);
        this.contactNumberUtils = contactNumberUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The set sign bit marks this as a resumption, which the suspending function checks and
        // clears before it goes on.
        this.label |= Integer.MIN_VALUE;
        return this.contactNumberUtils.getMatchedName(null, this); // guess: the contact's preferred number
    }
}
