/*
 * Coroutine body that returns the dial number string from a captured cursor's current row without
 * suspending.
 */
package max;

import android.database.Cursor;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.cysadex.vm.frontend.MessageListFragment$maybeAddReplyMenuItem$fromNumber$1", f = "MessageListFragment.kt", l = {}, m = "invokeSuspend")
public final class ReplyMenuLabelFunction extends SuspendLambda implements Function2<Object, Object, Object> {

  public final Cursor cursor;

  public ReplyMenuLabelFunction(Cursor cursor, Continuation<? super ReplyMenuLabelFunction> continuation) {
    super(2, (Continuation) continuation);
    this.cursor = cursor;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    // The first argument is ignored; the new instance shares the captured cursor and is bound to
    // the given continuation.
    return (Continuation<Unit>) (Continuation) new ReplyMenuLabelFunction(this.cursor, (Continuation) continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Each call builds a fresh instance and runs its body at once with Unit as the resume value.
    return
      ((ReplyMenuLabelFunction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(
        Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    // A resumption carrying a failure rethrows it here, before the cursor is read.
    ResultKt.throwOnFailure($result);
    VoicemailColumns.INSTANCE.getClass();
    int column = VoicemailColumns.dialNumberColumn;
    // Reads at the cursor's current position, so the caller must have moved it onto a valid row
    // first.
    return cursor.getString(column);
  }
}
