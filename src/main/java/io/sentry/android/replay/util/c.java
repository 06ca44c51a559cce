package io.sentry.android.replay.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.engine.EngineHost;
import com.cysadex.engine.LogoutManager;
import com.cysadex.login.frontend.LoginActivity;

import max.AppPrefs;
import max.LogoutReason;

/**
 * One Runnable for the app's delayed tasks; kind picks the task. Kind 2 is a forced logout
 * (EngineHost.registerCallback, run 1500 ms after the request or after the last call ended):
 * a reason with its own title and body (invalid SIM, upgrade required, CoS or additional
 * identities changed) is told to the user in a notification under its code that opens the login
 * screen with it, and by that screen when the app is in front; then the account is logged out with
 * the reason's description.
 */
public final class c implements Runnable {
    public final Object target;
    public final Object argument;
    public final Object host;
    public final int kind;

    public c(Object target, Object argument, Object host, int kind) {
        this.target = target;
        this.argument = argument;
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LogoutManager logoutManager = (LogoutManager) target;
        LogoutReason reason = (LogoutReason) argument;
        EngineHost engineHost = (EngineHost) host;
        LogoutManager.log.log(4, "Forced logout: " + reason.description);
        if (reason.isActionable) {
            Context context = logoutManager.context;
            // In front, the login screen that the logout opens tells the reason (LoginViewModel reads
            // "logout reason foreground"); the notice opens it with the reason too (LoginActivity's extra).
            // Guess: the notice is posted in front as well (the login clears it).
            if (logoutManager.callTracker.inForeground) {
                AppPrefs.prefs.edit().putInt("logout reason foreground", reason.ordinal()).apply();
            }
            Intent intent = new Intent(context, LoginActivity.class).putExtra("EXTRA_LOGOUT_REASON_NOTIFICATION", reason);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(context, reason.code, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(context, "error_channel")
                    .setSmallIcon(R.drawable.notify_icon_issue)
                    .setContentTitle(context.getString(reason.titleRes))
                    // The body names the service provider, as the login screen's dialog of the reason does.
                    .setContentText(context.getString(reason.bodyRes, org.koin.java.KoinJavaComponent.<max.BrandConfig>get(max.BrandConfig.class).getLoginUrl()))
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .build();
            logoutManager.notificationManager.notify(reason.code, notification);
        }
        // Guess: the severity is the reason code the logout passes on (0 for the actionable ones).
        engineHost.showError(reason.description, reason.severity, false);
    }
}
