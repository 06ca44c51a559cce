/*
 * Decides, when an activity receives the error notification broadcast, whether the user must be
 * logged out or told to upgrade. ErrorBroadcastReceiver hands its activity to logoutIfRequired,
 * which reads the pending notification from PasswordExpiryNotifier2 and, failing that, from
 * ErrorReporter, resolving both through Koin. A pending password expiry takes precedence and runs
 * a LogoutAction; otherwise an out-of-date app registers UPGRADE_REQUIRED with EngineHost.
 */
package max;

import android.content.Context;
import android.content.Intent;

import com.cysadex.engine.EngineHost;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class ForcedLogoutHandler implements KoinComponent {
    public static final Logger LOG = new Logger(ForcedLogoutHandler.class);
    public ErrorBroadcastReceiver receiver;

    /**
     * Bound to one activity; every broadcast it receives reruns the check for that activity.
     */
    public final class ErrorBroadcastReceiver extends ActionBroadcastReceiver {
        public final BaseOrientationActivity activity;

        public ErrorBroadcastReceiver(BaseOrientationActivity baseOrientationActivity) {
            super("com.cysadex.cp.DTAC_16383.ERROR_NOTIF_BROADCAST");
            this.activity = baseOrientationActivity;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            ForcedLogoutHandler.LOG.getClass();
            ForcedLogoutHandler.this.logoutIfRequired(this.activity);
        }
    }

    public final void logoutIfRequired(BaseOrientationActivity baseOrientationActivity) {
        LOG.getClass();
        // A finishing activity is skipped, so no logout or upgrade is started for a screen being
        // torn down.
        if (baseOrientationActivity.isFinishing()) {
            return;
        }
        // Every lookup below uses this object's own Koin scope when it is a scope component,
        // otherwise the global root scope.
        boolean isScopeComponent = (Object) this instanceof KoinScopeComponent;
        PasswordExpiryNotifier2.PasswordExpiryNotification passwordExpiryNotification = null;
        NotificationHelper.NotificationSpec notificationSpec = ((PasswordExpiryNotifier2) (isScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope()
                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(PasswordExpiryNotifier2.class), null, null)).pending;
        // Only a PasswordExpiryNotification counts; any other pending spec, or null, leaves the
        // variable null and moves on to the error check.
        if (notificationSpec instanceof PasswordExpiryNotifier2.PasswordExpiryNotification) {
            passwordExpiryNotification = (PasswordExpiryNotifier2.PasswordExpiryNotification) notificationSpec;
        }
        if (passwordExpiryNotification != null) {
            LOG.log(4, "Log user out");
            BrandConfig brandConfig = (BrandConfig) (isScopeComponent
                    ? ((KoinScopeComponent) (Object) this).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
            // Returning here means the app version check is not made in the same call.
            new LogoutAction(passwordExpiryNotification).execute(baseOrientationActivity);
            return;
        }
        NotificationHelper.NotificationSpec requestStatus = ((ErrorReporter) (isScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope()
                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null)).pending;
        ErrorReporter.ErrorState errorReporterState = null;
        if (requestStatus instanceof ErrorReporter.ErrorState) {
            errorReporterState = (ErrorReporter.ErrorState) requestStatus;
        }
        if (errorReporterState != null) {
            boolean appOutOfDate;
            // The flag is read under its owner's lock so that a value written by another thread
            // holding that lock is seen.
            synchronized (errorReporterState.owner()) {
                appOutOfDate = errorReporterState.appOutOfDate;
            }
            if (appOutOfDate) {
                LOG.debug("App is out of date");
                ((EngineHost) (isScopeComponent
                        ? ((KoinScopeComponent) (Object) this).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(EngineHost.class), null, null)).registerCallback(LogoutReason.UPGRADE_REQUIRED);
            }
        }
    }

    @Override
    public final Koin getKoin() {
        // Returns the Koin instance from the global context, the same one the root scope lookups
        // go through.
        return GlobalContext.INSTANCE.get();
    }
}
