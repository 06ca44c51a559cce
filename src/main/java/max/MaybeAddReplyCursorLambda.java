/*
 * Coroutine body that fetches the row behind a list item's context menu: it reads the fragment
 * adapter's item at the menu's position and returns it as a Cursor. create makes a fresh copy
 * bound to the same fragment and menu info, and invoke runs that copy's invokeSuspend directly.
 */
package max;

import android.database.Cursor;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.cysadex.vm.frontend.MessageListFragment$maybeAddReplyMenuItem$cursor$1", f = "MessageListFragment.kt", l = {}, m = "invokeSuspend")
public final class MaybeAddReplyCursorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessageListFragment fragment;
    public final AdapterView.AdapterContextMenuInfo menuInfo;

    public MaybeAddReplyCursorLambda(MessageListFragment messageListFragment, 
            AdapterView.AdapterContextMenuInfo adapterContextMenuInfo, 
            Continuation<? super MaybeAddReplyCursorLambda> continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, (Continuation) continuation);
        this.fragment = messageListFragment;
        this.menuInfo = adapterContextMenuInfo;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MaybeAddReplyCursorLambda(this.fragment, this.menuInfo, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MaybeAddReplyCursorLambda) (Object) 
                create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure; the body has no suspension point, so it finishes in
        // this one call.
        ResultKt.throwOnFailure(obj);
        // The cast throws ClassCastException if the adapter item is not a Cursor.
        return (Cursor) this.fragment.getAdapter().getItem(this.menuInfo.position);
    }
}
