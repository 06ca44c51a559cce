/*
 * Keeps the state of a suspended MessageListFragment.addContactMenuItem call (the context menu,
 * the last result and a label word) so that the coroutine can resume it.
 */
package max;

import android.view.ContextMenu;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.vm.frontend.MessageListFragment", f = "MessageListFragment.kt", l = {730}, m = "addContactMenuItem")
public final class AddContactMenuContinuation extends ContinuationImpl {
    public final MessageListFragment owner;
    public ContextMenu menu;
    public Object result;
    public int labelBits;

    public AddContactMenuContinuation(MessageListFragment m, ContinuationImpl continuation) {
        super(continuation);
        this.owner = m;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is set before the call re-enters with null arguments and with this object as
        // the continuation.
        labelBits |= 0x80000000;
        return owner.addContactMenuItem(null, null, this);
    }
}
