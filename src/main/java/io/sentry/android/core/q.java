/*
 * Acts in one of two roles, depending on which interface method is called. The two Object fields
 * are cast to Executor and ForegroundWork in startWork, and to ActivityLifecycleIntegration and
 * Transaction in bindScope. A caller must build it with the pair that matches the method it will
 * call, or the cast throws ClassCastException.
 */
package io.sentry.android.core;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import max.CancellationFuture;
import max.DirectExecutor;
import max.FlagSetter;
import max.ForegroundRunner;
import max.ForegroundWork;
import max.FutureAdapter;
import max.ScopeVisitor;
import max.Transaction;

public final class q implements ScopeVisitor, FutureAdapter.Resolver {
  public final Object integration;
  public final Object transaction;

  public q(Object integration, Object transaction) {
    this.integration = integration;
    this.transaction = transaction;
  }

  @Override
  public Object startWork(FutureAdapter.Completer taskToRun) {
    Executor executor = (Executor) this.integration;
    ForegroundWork future = (ForegroundWork) this.transaction;
    // The same flag goes to the cancellation listener and to the runner, so cancellation can reach
    // the running work.
    final AtomicBoolean stopped = new AtomicBoolean(false);
    final FlagSetter callback =
        new FlagSetter(stopped, 3);
    CancellationFuture cancellationSignal = taskToRun.cancellationFuture;
    // With no cancellation future, no listener is added and the work runs without that flag hook.
    if (cancellationSignal != null) {
      cancellationSignal.addListener(DirectExecutor.INSTANCE, callback);
    }
    executor.execute(new ForegroundRunner(stopped, taskToRun, future, 3));
    return "setForegroundAsync";
  }

  @Override
  public void bindScope(io.sentry.e scope) {
    ActivityLifecycleIntegration integration = (ActivityLifecycleIntegration) this.integration;
    Transaction transaction = (Transaction) this.transaction;
    // Binding goes through an r callback, which sets the transaction only when the scope reports
    // none already bound.
    scope.D(new r(integration, scope, transaction));
  }
}
