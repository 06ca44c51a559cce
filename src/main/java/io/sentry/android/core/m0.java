/*
 * Runnable that later calls d.d(e, k) on an AppComponentsBreadcrumbsIntegration, with the
 * timestamp and level fixed when it is built.
 */
package io.sentry.android.core;

public final class m0 implements Runnable {

  public final long e;
  public final AppComponentsBreadcrumbsIntegration d;
  public final int k;

  public m0(
      final AppComponentsBreadcrumbsIntegration integration,
      final long timestamp,
      final int level) {
    this.d = integration;
    this.e = timestamp;
    this.k = level;
  }

  @Override
  public final void run() {
    d.d(e, k);
  }
}
