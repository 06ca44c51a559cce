/*
 * Holds two objects whose meaning depends on the interface method used: an executor and a producer
 * for attachCompleter, a gesture target locator and an event listener for attachGestureListener,
 * or a stanza filter and a class for test. Each method casts both fields, so calling a method that
 * does not match how the object was built throws a ClassCastException.
 */
package io.sentry.android.core;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import max.DirectExecutor;
import max.EventListener;
import max.FutureAdapter;
import kotlin.jvm.internal.Lambda;
import max.ListenerFuture;
import max.Producer;
import max.ScopeConsumer;
import kotlin.Unit;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.util.Predicate;

public final class f0 implements ScopeConsumer, Predicate, FutureAdapter.Resolver {

  public final Object d;
  public final Object e;

  public f0(final Executor executor, final Producer callback) {
    this.d = executor;
    this.e = (Lambda)callback;
  }

  public f0(final Object o1, final Object o2) {
    d = o1;
    e = o2;
  }

  @Override
  public Object attachCompleter(final FutureAdapter.Completer processor) {
    Executor executor = (Executor)this.d;
    Producer callback = (Producer)this.e;

    Executor executor2 = executor;
    // The flag is shared by the listener on the completer's future and by the task run on the
    // executor, which both receive it.
    AtomicBoolean isDone = new AtomicBoolean(false);
    io.sentry.android.replay.g0 cancelableJob = new io.sentry.android.replay.g0(isDone, 12);
    ListenerFuture completionSignal = processor.future;
    // A completer without a future gets no listener, but the task is still submitted.
    if (completionSignal != null) {
      completionSignal.addListener(DirectExecutor.INSTANCE, cancelableJob);
    }
    executor2.execute(new io.sentry.android.replay.util.c(isDone, processor, callback));
    return Unit.INSTANCE;
  }

  @Override
  public void attachGestureListener(io.sentry.e scope) {
    final io.sentry.android.core.internal.gestures.f gestureTargetLocator = (io.sentry.android.core.internal.gestures.f)d;
    final EventListener callback = (EventListener)e;
    io.sentry.android.core.internal.gestures.d gestureListener =
        new io.sentry.android.core.internal.gestures.d(gestureTargetLocator, scope, callback);
    // The listener is built from the stored locator and callback plus the given scope, and is then
    // registered on that same scope.
    scope.D(gestureListener);
  }

  @Override
  public boolean test(Object o) {
    return StanzaFilter.d((StanzaFilter)this.d, (Class)this.e, (Stanza)o);
  }
}
