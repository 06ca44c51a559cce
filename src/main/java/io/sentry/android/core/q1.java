/*
 * Stateless f1 implementation with no members, shared through INSTANCE.
 */
package io.sentry.android.core;

public final class q1 implements f1 {
  public static final q1 INSTANCE = new q1();
}
