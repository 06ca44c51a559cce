/*
 * Holds the context, brand config, foreground observer and notification manager used for logout.
 * CallEndReceiver waits for the NoCallsInProgress broadcast, and once the call state allows it,
 * schedules a delayed task on the main thread. It also unregisters and clears the shared pending
 * receiver.
 */
package com.cysadex.engine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import max.AppForegroundObserver;
import max.BrandConfig;
import max.ActionBroadcastReceiver;
import max.LogoutReason;
import max.Logger3;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutManager
{
    public final Context context;
    public final BrandConfig config;
    public final AppForegroundObserver callTracker;
    public final NotificationManager notificationManager;
    public static final Logger3 log;
    /**
     * Shared across all LogoutManager instances, it holds the receiver waiting for calls to end
     * and is reset to null once that receiver fires.
     */
    public static CallEndReceiver pendingReceiver;

    static {
        log = new Logger3(LogoutManager.class);
    }

    public
    LogoutManager(final Context context, final BrandConfig config, final AppForegroundObserver callTracker, final NotificationManager notificationManager) {
        this.context = context;
        this.config = config;
        this.callTracker = callTracker;
        this.notificationManager = notificationManager;
    }

    public final class CallEndReceiver extends ActionBroadcastReceiver
    {
        public final LogoutManager2 session;
        public final LogoutReason logoutAction;

        public CallEndReceiver(final LogoutManager2 session, final LogoutReason logoutAction) {
            super("com.cysadex.cp.DTAC_16383.pjsip.NoCallsInProgress");
            this.session = session;
            this.logoutAction = logoutAction;
        }

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            // Acts only when the action matches and CALL_STATE is 6. A missing extra also counts
            // as 6.
            if (Intrinsics.areEqual(this.action, intent.getAction()) && intent.getIntExtra("CALL_STATE", 6) == 6) {
                LogoutManager.log.println(4, "Call finished, logout");
                // Posts a task built from this manager, the logout reason and the session to the
                // main looper, to run after 1500 ms.
                new Handler(Looper.getMainLooper()).postDelayed(new io.sentry.android.replay.util.c(LogoutManager.this, logoutAction, session, 2), 1500L);
                // Unregisters whichever receiver the static field holds, not necessarily this one,
                // and then clears the field.
                final ActionBroadcastReceiver pendingReceiver = LogoutManager.pendingReceiver;
                if (pendingReceiver != null) {
                    pendingReceiver.unregister();
                }
                LogoutManager.pendingReceiver = null;
            }
        }
    }
}
