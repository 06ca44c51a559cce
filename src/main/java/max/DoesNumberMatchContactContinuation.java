/*
 * Holds the suspended state of a doesNumberMatchContact call: on resume it stores the result, sets
 * the sign bit of label and re-enters the matcher's hasContacts with this continuation.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.utils.ContactNumberUtils", f = "ContactNumberUtils.kt", l = {319}, m = "doesNumberMatchContact")
public final class DoesNumberMatchContactContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ContactMatcher2 matcher;

    public DoesNumberMatchContactContinuation(ContactMatcher2 contactMatcher2, ContinuationImpl continuation) {
        super(continuation);
        this.matcher = contactMatcher2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The set sign bit tells the re-entered method this is a resume rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.matcher.hasContacts(null, this);
    }
}
