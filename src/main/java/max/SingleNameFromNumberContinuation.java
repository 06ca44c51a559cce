/*
 * Holds the suspended state of a contact-lookup call. On resume, invokeSuspend stores the incoming
 * value in result, marks label, and re-enters getFirstContact with this object.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.utils.ContactNumberUtils", f = "ContactNumberUtils.kt", l = 212, m = "singleNameFromNumber")
/* compiled from: ContactNumberUtils.kt */
public final class SingleNameFromNumberContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ContactMatcher2 utils;

    public SingleNameFromNumberContinuation(ContactMatcher2 contactMatcher, ContinuationImpl continuation) {
        super(continuation);
        this.utils = contactMatcher;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the top bit changes label without disturbing its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.utils.getFirstContact(null, this);
    }
}
