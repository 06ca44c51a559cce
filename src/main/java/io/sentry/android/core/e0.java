/*
 * Decides whether the transport may send by reading the current connection status from the
 * options' provider; CONNECTED, UNKNOWN and NO_PERMISSION count as connected, so only any other
 * status blocks sending.
 */
package io.sentry.android.core;

import io.sentry.SentryOptions;
import io.sentry.IConnectionStatusProvider;

public final class e0 implements io.sentry.transport.ITransportGate {

  public final SentryOptions a_3;

  public e0(final io.sentry.android.core.SentryAndroidOptions options) {
    this.a_3 = options;
  }

  @Override
  public final boolean isConnected() {
    IConnectionStatusProvider.ConnectionStatus status = this.a_3.getConnectionStatusProvider().getConnectionStatus();
    switch (status) {
      case CONNECTED:
      case UNKNOWN:
      case NO_PERMISSION:
        return true;
      default:
        return false;
    }
  }
}
