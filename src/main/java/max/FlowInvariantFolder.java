/*
 * Folds over the elements of an emitting coroutine's context, comparing each with the element
 * under the same key in the collector's context and counting matches. A mismatch on any key other
 * than Job yields Integer.MIN_VALUE, and a Job from another coroutine throws. For example, if both
 * the Job and the dispatcher match, folding from 0 returns 2.
 */
package max;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

public final class FlowInvariantFolder implements Function2 {
    public final CoroutineScopeHolder context;

    public FlowInvariantFolder(CoroutineScopeHolder ctx) {
        this.context = ctx;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int i = (Integer) obj;
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        CoroutineContext.Key key = element.getKey();

        CoroutineContext.Element expected = context.collectContext.get(key);

        if (key == Job.Key.INSTANCE) {
            Job j1 = (Job) expected;
            Job j2 = (Job) element;
            // Walk up through scope coroutines to the job that actually emits
            while (true) {
                // Reaching the top without meeting the expected job leaves j2 null.
                if (j2 == null) {
                    j2 = null;
                    break;
                }
                if (j2 == j1) {
                    break;
                }
                // A job that is not a ScopeCoroutine is taken as the emitter and compared as it
                // is.
                if (!(j2 instanceof ScopeCoroutine)) {
                    break;
                }
                ChildHandle parentHandle = (ChildHandle) JobRegistry.parentHandleUpdater.get((ScopeCoroutine) j2);
                if (parentHandle != null) {
                    j2 = parentHandle.getParent();
                } else {
                    j2 = null;
                }
            }

            if (j2 != j1) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + j2 + ", expected child of " + j1 + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            }

            // Counts the job only when the collector's context has one; two absent jobs pass the
            // check and add nothing.
            return j1 != null ? i + 1 : i;

        } else if (element != expected) {
            return Integer.MIN_VALUE;
        } else {
            return i + 1;
        }
    }
}
