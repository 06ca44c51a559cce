/*
 * Base for operators that keep the source passed as flow in n and let subclasses do the actual
 * collection in e. Method b feeds an event source into e through a jx3 wrapper. Method c collects
 * through e directly when the inherited field e equals -3 and the contexts allow it, and otherwise
 * defers to the superclass. Both pass the suspension marker back unchanged so the caller suspends,
 * and return Unit once collection has finished.
 */
package max;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.CoroutineContext;

public abstract class ChannelFlowOperator<S, T> extends vy<T> {
    public final b71<S> n;

    public ChannelFlowOperator(b71<? extends S> flow, CoroutineContext coroutineContext, int i, ll bufferOverflow) {
        super(coroutineContext, i, bufferOverflow);
        // The unchecked cast narrows the wildcard source to b71<S> so it can be kept in a final
        // field.
        this.n = (b71<S>) flow;
    }

    @Override
    public final Object b(od3<? super T> eventSource, Continuation<? super Unit> continuation) {
        Object flowCollect = e(new jx3<>(eventSource), continuation);
        // Any result other than the suspension marker means e finished, and it is turned into
        // Unit.
        if (flowCollect == zi0.COROUTINE_SUSPENDED) {
            return flowCollect;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object c(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) {
        int i = this.e;
        zi0 coroutineSingletons = zi0.COROUTINE_SUSPENDED;
        // Only the -3 setting takes the shortcut paths below; all other settings go straight to
        // super.c.
        if (i == -3) {
            CoroutineContext context = continuation.getContext();
            CoroutineContext coroutineContext = this.d;
            // The result of h1 with Boolean.FALSE and ge(1) decides how d and the collector's
            // context are merged: false merges them with D, otherwise pi0.a merges them.
            CoroutineContext coroutineContext2 = !((Boolean) coroutineContext.h1(Boolean.FALSE, new ge(1))) ? context.D(coroutineContext) : pi0.a(context, coroutineContext, false);
            // When merging leaves the collector's context unchanged, e is called directly with no
            // wrapping.
            if (Intrinsics.areEqual(coroutineContext2, context)) {
                Object flowCollect = e(flowCollector, continuation);
                if (flowCollect == coroutineSingletons) {
                    return flowCollect;
                }
                return Unit.INSTANCE;
            }
            fi0.a key = fi0.a.d;
            // When the merged and the current context hold the same element under key fi0.a.d,
            // collection runs in the merged context through ch0.L with an xy block. The collector
            // is wrapped in rm4 unless it already is a jx3 or a kx2.
            if (Intrinsics.areEqual(coroutineContext2.n0(key), context.n0(key))) {
                CoroutineContext context2 = continuation.getContext();
                if (!(flowCollector instanceof jx3) && !(flowCollector instanceof kx2)) {
                    flowCollector = new rm4(flowCollector, context2);
                }
                xy block = new xy((ChannelFlowOperator<Object, Object>) this, null);
                Object threadState = coroutineContext2.h1(0, af4.b);
                Object runWithContext = ch0.L(coroutineContext2, flowCollector, threadState, block, continuation);
                if (runWithContext == coroutineSingletons) {
                    return runWithContext;
                }
                return Unit.INSTANCE;
            }
        }
        // Reached when e is not -3, or when the keyed elements of the two contexts differ.
        Object collected = super.c(flowCollector, continuation);
        if (collected == coroutineSingletons) {
            return collected;
        }
        return Unit.INSTANCE;
    }

    /**
     * Subclasses do the actual collection here; both b and c end up calling it.
     */
    public abstract Object e(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation);

    @Override
    public final String toString() {
        // Prints the source, then an arrow, then the superclass description.
        return this.n + " -> " + super.toString();
    }
}
