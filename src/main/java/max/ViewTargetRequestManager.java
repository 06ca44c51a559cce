/*
 * Attach-state listener for a view that holds the current xs4 in k and a launched job in e.
 * dispose calls k(null) on the previous job and clears d at once. It then launches, in scope ie1.d
 * on the dispatcher from hf2.a.P(), a coroutine that calls k.c() and clears k. Attaching the view
 * sets n and calls k.d.a(k.e) when k is present, and detaching calls k.c().
 */
package max;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class ViewTargetRequestManager
  implements View.OnAttachStateChangeListener
{
  public ty3 d;
  public h74 e;
  public xs4 k;
  public boolean n;

  public final synchronized void dispose()
  {
    v02 e = this.e;
    if (e != null) {
      e.k(null);
    }
    ie1 d = ie1.d;
    ho0 dispatcher = bu0.a;

    // Local suspend lambda that reads k through the enclosing instance when it runs, not when
    // dispose is called.
    @DebugMetadata(c = "coil3.request.ViewTargetRequestManager$dispose$1", f = "ViewTargetRequestManager.kt", l = {}, m = "invokeSuspend")
    final class DisposeAction
            extends SuspendLambda
    implements Function2
    {
      DisposeAction(Continuation<? super DisposeAction> completion)
      {
        super(2, (Continuation) completion);
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion)
      {
        return (Continuation<Unit>) (Continuation) new DisposeAction((Continuation) completion);
      }

      @Override
      public final Object invoke(Object scope, Object completion)
      {
        return ((DisposeAction) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result)
      {
        zp3.a(result);
        ViewTargetRequestManager manager = ViewTargetRequestManager.this;
        xs4 k = manager.k;
        if (k != null) {
          k.c();
        }
        manager.k = null;
        return Unit.INSTANCE;
      }
    }

    // k stays set until the launched body runs, whereas d is cleared synchronously here.
    this.e = BuildersKt.launch(d, hf2.a.P(), CoroutineStart.DEFAULT, new DisposeAction(null));
    this.d = null;
  }

  @Override
  public final void onViewAttachedToWindow(View view)
  {
    xs4 k = this.k;
    // Without a current k, attaching does nothing and n keeps its value.
    if (k == null) {
      return;
    }
    this.n = true;
    k.d.a(k.e);
  }

  @Override
  public final void onViewDetachedFromWindow(View view)
  {
    xs4 k = this.k;
    // Unlike dispose, detaching leaves k in place, so a later attach can use it again.
    if (k != null) {
      k.c();
    }
  }
}
