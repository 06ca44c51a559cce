/*
 * Holds the suspended state of a contact lookup by number so the coroutine machinery can resume it
 * at the saved label.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.utils.ContactNumberUtils", f = "ContactNumberUtils.kt", l = {78, 87}, m = "getNamesFromNumber")
public final class GetNamesFromNumberContinuation extends ContinuationImpl {
    public String number;
    public Object result;
    public int label;
    public final ContactMatcher2 utils;

    public GetNamesFromNumberContinuation(ContactMatcher2 utils, ContinuationImpl completion) {
        super(completion);
        this.utils = utils;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters findContacts with this object, so the call resumes from the stored label
        // rather than starting fresh.
        return this.utils.findContacts(null, this);
    }
}
