package io.sentry.android.core;

import max.Transaction;

public final class r implements io.sentry.k.c {
  public final ActivityLifecycleIntegration integration;
  public final Transaction transaction;
  public final io.sentry.e scope;

  public r(
      ActivityLifecycleIntegration integration,
      io.sentry.e scope,
      Transaction transaction) {
    this.integration = integration;
    this.scope = scope;
    this.transaction = transaction;
  }

  @Override
  public void b(Transaction transaction) {
    if (transaction == null) {
      scope.w(this.transaction);
    } else {
      io.sentry.v hub = integration.n;
      if (hub != null) {
        hub
            .getLogger()
            .f(
                io.sentry.t.DEBUG,
                "Transaction '%s' won't be bound to the Scope since there's one already in there.",
                this.transaction.getName());
      }
    }
  }
}
