/*
 * Helpers that combine coroutine contexts and find the frame that should restore thread state
 * after a suspension. mergeContexts only combines contexts element by element when a flag fold
 * marks one side; otherwise it uses a plain plus. interceptWithDefaultDispatcher builds on it and
 * adds Dispatchers.Default when no interceptor is present.
 */
package max;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineContextsKt {
    public static final CoroutineContext mergeContexts(CoroutineContext coroutineContext, CoroutineContext coroutineContext2, boolean isNewCoroutine) {
        Boolean bool = Boolean.FALSE;
        // Each side is folded from FALSE with DependencyFactory(1) to a flag that decides which
        // merge path is taken.
        boolean leftMatches = ((Boolean) coroutineContext.fold(bool, new DependencyFactory(1))).booleanValue();
        boolean rightMatches = ((Boolean) coroutineContext2.fold(bool, new DependencyFactory(1))).booleanValue();
        if (!leftMatches && !rightMatches) {
            return coroutineContext.plus(coroutineContext2);
        }
        // The right context is put in a shared ref and handed to the combiner, so it is read back
        // from ref after the left fold rather than from the parameter.
        MutableRef ref = new MutableRef();
        ref.value = coroutineContext2;
        ContextCombiner combiner = new ContextCombiner(ref, isNewCoroutine);
        EmptyCoroutineContext defaultContext = EmptyCoroutineContext.INSTANCE;
        CoroutineContext folded = coroutineContext.fold(defaultContext, combiner);
        if (rightMatches) {
            // The right side gets its own pass through ChildContextFold only when its flag was
            // set.
            ref.value = ((CoroutineContext) ref.value).fold(defaultContext, new ChildContextFold(0));
        }
        return folded.plus((CoroutineContext) ref.value);
    }

    public static final CoroutineContext interceptWithDefaultDispatcher(CoroutineScope coroutineScope, CoroutineContext coroutineContext) {
        CoroutineContext mergeContexts = mergeContexts(coroutineScope.getCoroutineContext(), coroutineContext, true);
        CoroutineDispatcher defaultDispatcher = Dispatchers.Default;
        // Adds Dispatchers.Default only if the merge found no ContinuationInterceptor; for
        // example, a scope and context that have no dispatcher end up on Default.
        return (mergeContexts == defaultDispatcher || mergeContexts.get(ContinuationInterceptor.Key.INSTANCE) != null) ? mergeContexts : mergeContexts.plus(defaultDispatcher);
    }

    public static final ThreadLocalDispatchCoroutine<?> recordSuspendedFrame(Continuation<?> continuation, CoroutineContext coroutineContext, Object obj) {
        // Returns null unless the continuation can walk caller frames and the context has a
        // DispatchCoroutine.KEY element.
        if (!(continuation instanceof CallerFrameProvider) || coroutineContext.get(DispatchCoroutine.KEY) == null) {
            return null;
        }
        ThreadLocalDispatchCoroutine<?> threadLocalDispatchCoroutine = null;
        CallerFrameProvider frame = (CallerFrameProvider) continuation;
        // Walks up from the caller frame and stops at a DispatchedFrame, at the end of the chain
        // (both give null), or at the first ThreadLocalDispatchCoroutine. That frame saves the
        // context and obj and is returned.
        while (true) {
            if (frame instanceof DispatchedFrame) {
                break;
            }
            frame = frame.getCallerFrame();
            if (frame == null) {
                break;
            }
            if (frame instanceof ThreadLocalDispatchCoroutine) {
                threadLocalDispatchCoroutine = (ThreadLocalDispatchCoroutine) frame;
                break;
            }
        }
        if (threadLocalDispatchCoroutine != null) {
            threadLocalDispatchCoroutine.saveThreadContext(coroutineContext, obj);
        }
        return threadLocalDispatchCoroutine;
    }
}
