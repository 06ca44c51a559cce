/*
 * Continuation for the suspending refreshAll of its manager: each resumption stores the result,
 * sets the sign bit of label and calls refreshAll again with this object, which carries on from
 * the suspension point recorded in the lower bits of label.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.settings.mlhg.MlhgRepository", f = "MlhgRepository.kt", l = {65, 65}, m = "refreshAllMlhgData")
public final class RefreshMlhgContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MultiLineHuntGroupManager manager;

    public RefreshMlhgContinuation(MultiLineHuntGroupManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.manager.refreshAll(this);
    }
}
