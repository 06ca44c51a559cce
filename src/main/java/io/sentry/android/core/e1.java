/*
 * Runs one of two tasks picked by a case id over three stored payloads. Case 0 takes a token from
 * the observer and calls its d method with the options and file name unless its k flag is set; any
 * other id hands a builder and two int arrays to EqualsUtil.Builder.d.
 */
package io.sentry.android.core;

import io.sentry.SentryOptions;

import java.io.Serializable;

import org.jivesoftware.smack.util.EqualsUtil;

public final class e1 implements Runnable {
  public final int d;
  public final Object e;
  public final Object k;
  public final Serializable n;

  public e1(Object first, Object second, Serializable third, int caseId) {
    this.d = caseId;
    this.e = first;
    this.k = second;
    this.n = third;
  }

  @Override
  public final void run() {
    switch (this.d) {
      case 0: { // EnvelopeFileObserverIntegration
        EnvelopeFileObserverIntegration obs = (EnvelopeFileObserverIntegration)this.e;
        SentryOptions options = (SentryOptions)this.k;
        String filename = (String)this.n;

        // The token is closed on both the normal and the failing path, and an error while closing
        // after a failure is attached as suppressed so the first exception is the one that
        // propagates.
        io.sentry.util.a.a_2 token = obs.n.a();
        try {
          if (!obs.k) {
            obs.d(options, filename);
          }
        } catch (Throwable t0) {
          try {
            token.close();
          } catch (Throwable t1) {
            t0.addSuppressed(t1);
          }
          throw t0;
        }
        token.close();
        return;
      }
      default: {
        final EqualsUtil.Builder builder = (EqualsUtil.Builder)this.e;
        int[] arr1 = (int[])this.k;
        int[] arr2 = (int[])this.n;
        EqualsUtil.Builder.d((EqualsUtil.Builder)builder, arr1, arr2);
        return;
      }
    }
  }
}
