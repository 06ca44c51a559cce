/*
 * Continuation that keeps the state of NativeContactsSync.deleteMaxContacts across suspension. A
 * long value and two cursors stay live between resumptions, and label records where the method
 * stopped.
 */
package max;

import android.database.Cursor;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.cysadex.contacts.repository.NativeContactsHelper", f = "NativeContactsHelper.kt", l = 391, m = "deleteContactsFromNativeDbByContactGroup")
public final class DeleteContactsByGroupContinuation extends ContinuationImpl {
    public long longValue;
    public Cursor firstCursor;
    public Cursor secondCursor;
    public Object result;
    public int label;
    public final NativeContactsSync helper;

    public DeleteContactsByGroupContinuation(NativeContactsSync helper, ContinuationImpl completion) {
        super(completion);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label tells deleteMaxContacts that it is being resumed through
        // this continuation rather than called afresh.
        this.label |= 0x80000000;
        return this.helper.deleteMaxContacts(null, null, this);
    }
}
