/*
 * Gates service starts on three conditions read at call time: API level 31 or higher, the app not
 * in the foreground, and the package not exempt from battery optimisations. Both start methods
 * apply the same test. When all three hold, they log at level 5, add one to a per-method counter
 * in FeatureHolder and return without starting; otherwise they log at level 4 and start the
 * service. Dependencies come from Koin: from this object's own scope when it is a
 * KoinScopeComponent, otherwise from the global root scope.
 */
package max;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/**
 * Starts services, refusing to do so on Android 12 and above when the app is in the background and
 * isn't exempted from battery optimisations. Refused attempts are logged and counted.
 */
public final class ForegroundServiceStarter implements KoinComponent {

    /**
     * Single shared instance; the class keeps no per-call state.
     */
    public static final ForegroundServiceStarter INSTANCE = new ForegroundServiceStarter();
    public static final Logger3 LOG = new Logger3(ForegroundServiceStarter.class);

    /** Starts a foreground service if permitted. */
    public final void startForegroundServiceIfPermitted(Context context, Intent intent) {
        Scope scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        AndroidVersion androidVersion = (AndroidVersion) scope.get(Reflection.getOrCreateKotlinClass(AndroidVersion.class), null, null);
        // API 31 is Android 12; below it the gate never refuses, whatever the other two flags say.
        boolean isAtLeastS = AndroidVersion.isAtLeast(31);
        boolean hasScope = (Object) this instanceof KoinScopeComponent;
        // Foreground status comes from the AppForegroundObserver held by Koin, not from a system
        // query.
        boolean inForeground = ((AppForegroundObserver) (hasScope ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AppForegroundObserver.class), null, null)).inForeground;
        boolean isAppInBackground = !inForeground;
        // True when this package is exempt from battery optimisations, which on its own lets the
        // start go ahead on API 31 and above.
        boolean isIgnoringBatteryOptimizations = ((PowerManager) (hasScope ? ((KoinScopeComponent) (Object) this).getScope()
                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(PowerManager.class), null, null))
                .isIgnoringBatteryOptimizations(context.getPackageName());
        boolean isBatteryOptimisationOn = !isIgnoringBatteryOptimizations;
        Logger3 logger = LOG;
        // All three conditions must hold to refuse. For example, on API 33 in the background with
        // optimisation on, the start is refused; the same call while in the foreground starts the
        // service.
        if (isAtLeastS && !inForeground && !isIgnoringBatteryOptimizations) {
            logger.log(5, "Foreground service not started as not permitted; isAndroidTwelveOrAbove=" + isAtLeastS
                    + ", isAppInBackground=" + isAppInBackground + ", isBatteryOptimisationOn=" + isBatteryOptimisationOn + ", intent=" + intent);
            FeatureHolder counters = (FeatureHolder) (hasScope ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(FeatureHolder.class), null, null);
            // putInt takes the value first and the key second; the read defaults to 0, so the
            // first refused attempt stores 1.
            counters.putInt(counters.getInt("forbidden_foreground_service_startup_attempts", 0) + 1,
                    "forbidden_foreground_service_startup_attempts");
            return;
        }
        logger.log(4, "Starting foreground service; intent=" + intent);
        // Reached whenever any one of the three conditions fails.
        context.startForegroundService(intent);
    }

    /** Starts a (non-foreground) service if permitted. */
    public final void startServiceIfPermitted(Context context, Intent intent) {
        Scope scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        AndroidVersion androidVersion = (AndroidVersion) scope.get(Reflection.getOrCreateKotlinClass(AndroidVersion.class), null, null);
        // Same gate as the foreground variant; only the log text, the counter key and the start
        // call differ.
        boolean isAtLeastS = AndroidVersion.isAtLeast(31);
        boolean hasScope = (Object) this instanceof KoinScopeComponent;
        boolean inForeground = ((AppForegroundObserver) (hasScope ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AppForegroundObserver.class), null, null)).inForeground;
        boolean isAppInBackground = !inForeground;
        boolean isIgnoringBatteryOptimizations = ((PowerManager) (hasScope ? ((KoinScopeComponent) (Object) this).getScope()
                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(PowerManager.class), null, null))
                .isIgnoringBatteryOptimizations(context.getPackageName());
        boolean isBatteryOptimisationOn = !isIgnoringBatteryOptimizations;
        Logger3 logger = LOG;
        if (isAtLeastS && !inForeground && !isIgnoringBatteryOptimizations) {
            logger.log(5, "Service not started as not permitted; isAndroidTwelveOrAbove=" + isAtLeastS + ", isAppInBackground=" + isAppInBackground
                    + ", isBatteryOptimisationOn=" + isBatteryOptimisationOn + ", intent=" + intent);
            FeatureHolder counters = (FeatureHolder) (hasScope ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(FeatureHolder.class), null, null);
            // Counted under a separate key from foreground refusals, so the two kinds stay
            // distinct.
            counters.putInt(counters.getInt("forbidden_background_service_startup_attempts", 0) + 1,
                    "forbidden_background_service_startup_attempts");
            return;
        }
        logger.log(4, "Starting service; intent=" + intent);
        // Uses startService, so the started service isn't obliged to call startForeground.
        context.startService(intent);
    }

    @Override
    public final Koin getKoin() {
        // Returns the global Koin instance, the same one the lookups above reach through
        // GlobalContext.
        return GlobalContext.INSTANCE.get();
    }
}
