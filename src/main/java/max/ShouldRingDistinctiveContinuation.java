/*
 * Continuation state for the suspending
 * DistinctiveRingingHelper.shouldRingDistinctiveForChatAddress, keeping the label and the last
 * result between suspensions.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.settings.ringtone.DistinctiveRingingHelper", f = "DistinctiveRingingHelper.kt", l = 72, m = "shouldRingDistinctiveForChatAddress")
public final class ShouldRingDistinctiveContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final DistinctiveRingingHelper helper;

    public ShouldRingDistinctiveContinuation(DistinctiveRingingHelper helper, ContinuationImpl completion) {
        super(completion);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, so the re-entered function reuses this
        // continuation instead of creating another.
        this.label |= Integer.MIN_VALUE;
        return this.helper.shouldRingDistinctiveForChatAddress(null, this);
    }
}
