/*
 * A continuation that can report cancellation and be resumed with an onCancellation callback. It
 * can resume directly, or in two steps where the token from tryResume is later passed to
 * completeResume.
 */
package max;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.internal.Symbol;

public interface Emitter<T> extends Continuation<T> {
  boolean isCancelled();

  <R extends T> void resume(R value, Function3<? super Throwable, ? super R, ? super CoroutineContext, Unit> onCancellation);

  Symbol tryResume(Object value, Function3 onCancellation);

  void completeResume(Object token);
}
