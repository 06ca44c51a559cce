/*
 * Registers a back-invoked callback at overlay priority, ahead of default-priority callbacks.
 */
package io.sentry.android.core;

import max.BackInvokeForwarder;

public final class q0 {
  public static void registerBackCallback(
      android.window.OnBackInvokedDispatcher dispatcher, BackInvokeForwarder callback) {
    dispatcher.registerOnBackInvokedCallback(
        android.window.OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
  }
}
