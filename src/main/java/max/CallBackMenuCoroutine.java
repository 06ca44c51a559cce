package max;

import android.view.ContextMenu;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.cysadex.vm.frontend.MessageListFragment$maybeAddCallBackMenuItem$2", f = "MessageListFragment.kt", l = {}, m = "invokeSuspend")
public final class CallBackMenuCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessageListFragment fragment;
    public final ContextMenu menu;

    public CallBackMenuCoroutine(final MessageListFragment fragment, final ContextMenu menu, final Continuation<? super CallBackMenuCoroutine> continuation) {
        super(2, (Continuation)continuation);
        this.fragment = fragment;
        this.menu = menu;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        // The receiver o is ignored; the new instance reuses the same fragment and menu.
        return (Continuation<Unit>)(Continuation)new CallBackMenuCoroutine(this.fragment, this.menu, (Continuation)continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object continuation) {
        return ((CallBackMenuCoroutine)(Object)this.create((CoroutineScope)o, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        final MessageListFragment fragment = this.fragment;
        // The item is added only when calls can be made, with group, id and order all 0. This
        // returns the MenuItem, otherwise Unit.
        // Calls can be made unless the class of service bars them (guess: no other check is named).
        if (!fragment.getCallSettings().isCallBarred()) {
            final String string = fragment.getString(com.cysadex.cp.DTAC_16383.R.string.menu_call_back);
            return this.menu.add(0, 0, 0, string);
        }
        return Unit.INSTANCE;
    }
}
