/*
 * Stores a Kotlin coroutine's state across a suspension inside ContactsHelper. The fragment and
 * contact fields keep their values between suspension and resumption. On resumption, invokeSuspend
 * stores the incoming value, flags label, and calls resolveAndViewContact again with this
 * continuation as the last argument.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.frontend.ContactsHelper", f = "ContactsHelper.kt", l = {220}, m = "handleViewContactPressed")
public final class ContactsHelperViewContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public androidx.fragment.app.FragmentActivity fragment;

    public ScreenName contact;

    public final ContactsHelper helper;

    public ContactsHelperViewContinuation(ContactsHelper helper, ContinuationImpl completion) {
        super(completion);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Passes null for the three leading arguments. The values needed after the suspension are
        // held in this continuation's fields.
        return helper.resolveAndViewContact(null, null, null, this);
    }
}
