/*
 * Answers two questions from the state passed in: whether a full-screen notification may be shown,
 * and whether a spoken-feedback accessibility service is on. Foreground decisions are logged
 * through LOG.
 */
package max;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.KeyguardManager;
import android.os.Build;
import android.os.PowerManager;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;

public final class ScreenStateChecker
{
    public static final Logger3 LOG = new Logger3(ScreenStateChecker.class);

    @NonNull
    public final AppForegroundObserver appState;

    @NonNull
    public final AccessibilityManager accessibilityManager;
    @NonNull
    public final PowerManager         powerManager;
    @NonNull
    public final KeyguardManager      keyguardManager;

    public ScreenStateChecker(@NonNull final AccessibilityManager accessibilityManager,
            @NonNull final AppForegroundObserver appState,
            @NonNull final PowerManager powerManager,
            @NonNull final KeyguardManager keyguardManager)
    {
        this.accessibilityManager = accessibilityManager;
        this.appState = appState;
        this.powerManager = powerManager;
        this.keyguardManager = keyguardManager;
    }

    /**
     * Return whether the app may bring itself to the foreground; only below Android Q.
     */
    public static boolean canStealForeground()
    {
        boolean okToSteal;

        // Q is API level 29, so devices on API 28 or lower get true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
        {
            okToSteal = true;
        }
        else
        {
            okToSteal = false;
        }

        LOG.h(4, "Can steal foreground: " + okToSteal);
        return okToSteal;
    }

    public boolean isAccessibilityActive()
    {
        // Needs accessibility enabled and at least one enabled service offering spoken feedback.
        // If either is missing, the result is false.
        return accessibilityManager.isEnabled()
                && !accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isEmpty();
    }

    public boolean shouldShowFullScreenNotification()
    {
        // Read once per call, so the answer reflects the observer's flag at that moment.
        final boolean isInForeground = appState.inForeground;
        final boolean canStealForeground = canStealForeground();

        // Either condition is enough. For example, on API 30 with the app in the background both
        // are false and the result is false, while the same app in the foreground gets true.
        final boolean okToDisplayFullScreenNotification = isInForeground || canStealForeground;
        LOG.h(4, "okToDisplayFullScreenNotification: "
                + okToDisplayFullScreenNotification
                + " based on isInForeground: "
                + isInForeground
                + " and can steal foreground: "
                + canStealForeground);

        return okToDisplayFullScreenNotification;
    }
}
