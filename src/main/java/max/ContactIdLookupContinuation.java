/*
 * Continuation used while ContactMatcher2.getPhoneMap is suspended. On resume it stores the result
 * and sets label's sign bit, which by Kotlin's coroutine convention tells the function it is
 * resuming. It then calls getPhoneMap again, passing null and itself.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.utils.ContactNumberUtils", f = "ContactNumberUtils.kt", l = 226, m = "contactIdFromNumber")
public final class ContactIdLookupContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ContactMatcher2 this$0;

    public ContactIdLookupContinuation(ContactMatcher2 contactNumberUtils, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = contactNumberUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getPhoneMap(null, this);
    }
}
