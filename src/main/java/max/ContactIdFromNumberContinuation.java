/*
 * Continuation for a suspending contact-number lookup. invokeSuspend stores the resumed value in
 * result and calls normalizeNumber again with this same object, so the call picks up from its
 * saved label and number.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.cysadex.contacts.utils.ContactNumberUtils", f = "ContactNumberUtils.kt", l = {242, 246}, m = "contactIdFromNumberOrE164")
public final class ContactIdFromNumberContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String number;
    public final ContactMatcher2 utils;

    public ContactIdFromNumberContinuation(ContactMatcher2 contactNumberUtils, ContinuationImpl coroutine) {
        super(coroutine);
        this.utils = contactNumberUtils;
    }

    @Override // max.CoroutineContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, which Kotlin's generated state
        // machine checks and clears before it switches on label.
        this.label |= Integer.MIN_VALUE;
        return this.utils.normalizeNumber(null, this); // guess: number, then its national form
    }
}
