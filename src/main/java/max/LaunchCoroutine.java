/*
 * Turns a plain callback into a coroutine body for launch. invoke builds a fresh instance bound to
 * the given continuation through create, ignoring the scope argument, and runs invokeSuspend on
 * it; that rethrows a failed incoming result and otherwise calls the action once, with no
 * suspension point, so the coroutine finishes in a single step and returns Unit.
 */
package max;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;

@DebugMetadata(c = "com.cysadex.vm.cache.Caches$launch$1", f = "Caches.kt", l = {}, m = "invokeSuspend")
public final class LaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> action;

    public LaunchCoroutine(Function0<Unit> action, Continuation<? super LaunchCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.action = action;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LaunchCoroutine(action, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LaunchCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        action.invoke();
        return Unit.INSTANCE;
    }
}
