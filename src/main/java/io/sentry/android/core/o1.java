/*
 * Runs the network-breadcrumb setup unless the integration's o flag is set, holding the closeable
 * from integration.n.a() for the whole setup. It builds a NetworkBreadcrumbsIntegration.b callback
 * from e_3 and the hub's date provider, then tries to register it.
 */
package io.sentry.android.core;

public final class o1 implements Runnable {
  public final NetworkBreadcrumbsIntegration integration;
  public final io.sentry.v hub;

  public o1(final NetworkBreadcrumbsIntegration integration, final io.sentry.v hub) {
    this.integration = integration;
    this.hub = hub;
  }

  @Override
  public void run() {
    if (integration.o) {
      return;
    }
    try (final io.sentry.util.a.a_2 ignored = integration.n.a()) {
      // The callback is stored in q before registration is attempted, so it stays there even when
      // registration fails.
      integration.q =
          new NetworkBreadcrumbsIntegration.b(
              integration.e_3, hub.getDateProvider());

      if (io.sentry.android.core.internal.util.a.f(
          integration.d,
          integration.k,
          integration.e_3,
          integration.q)) {
        integration.k.f(io.sentry.t.DEBUG, "NetworkBreadcrumbsIntegration installed.");
        // This call is reached only when registration succeeds.
        io.sentry.android.replay.k0.f("NetworkBreadcrumbs");
      } else {
        integration.k.f(io.sentry.t.DEBUG, "NetworkBreadcrumbsIntegration not installed.");
      }
    }
  }
}
