/*
 * Holds the suspended state of getContactAvatarFromNumber: the resumed result and a label index,
 * with invokeSuspend passing this object back into CallListEntry.Companion.loadBitmap.
 */
package max;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.engine.CallListEntry$Companion", f = "CallListEntry.kt", l = { 126 }, m = "getContactAvatarFromNumber")
public final class ContactAvatarContinuation extends ContinuationImpl {
    public Object result;
    public int labelIndex;

    public ContactAvatarContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        // Sets the sign bit of labelIndex and leaves the lower bits as they were.
        labelIndex |= Integer.MIN_VALUE;
        return CallListEntry.Companion.loadBitmap(null, this);
    }
}
