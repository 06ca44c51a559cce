/*
 * Holds the suspended state of the activity's contact save. invokeSuspend stores the resumed value
 * in lastResult and flags the label. It then calls activity.saveContactChanges(this), which
 * continues from the saved label and fields. The activity is fixed at construction.
 */
package max;

import com.cysadex.contacts.frontend.ContactEditActivity;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.cysadex.contacts.frontend.ContactEditActivity", f = "ContactEditActivity.kt", l = 669, m = "saveCommPortalContactChanges")
public final class SaveCommPortalContactContinuation extends ContinuationImpl {
    public PleaseWaitDialogFragment contactSource;
    public Object lastResult;
    public int resumeLabel;
    public final ContactEditActivity activity;

    public SaveCommPortalContactContinuation(ContactEditActivity contactEditActivity, ContinuationImpl completion) {
        super(completion);
        this.activity = contactEditActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        // the sign bit marks a resumed call
        this.resumeLabel |= 0x80000000;
        return this.activity.saveContactChanges(this);
    }
}
