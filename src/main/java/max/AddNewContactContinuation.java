/*
 * Keeps the suspended state of ContactEditUtils.addNewContact between its suspension points: the
 * saved NewContactData, the value it resumes with, and the label of the step it reached.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.utils.ContactEditUtils", f = "ContactEditUtils.kt", l = {65, 66}, m = "addNewContact")
public final class AddNewContactContinuation extends ContinuationImpl {
    public NewContactData L$0;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ ContactEditUtils this$0;

    public AddNewContactContinuation(ContactEditUtils contactEditUtils, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = contactEditUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resume with this object rather than a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.addNewContact(null, null, this);
    }
}
