package max;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.cysadex.cp.DTAC_16383.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * [OverlayPermissionPrompt] owns utilities for controlling how the prompt
 * to obtain the overlay permission is shown.
 */
public final class OverlayPermissionPrompt {

    /**
     * Shows the overlay permission prompt once, if native voice is selected
     * and the overlay permission has not been granted yet.
     *
     * Bits 2 and 4 of {@code defaultsMask} replace the given click and dismiss
     * callbacks with default ones; bit 8 leaves no subsequent screen.
     *
     * @return whether the prompt was actually shown.
     */
    public static boolean maybeShowOverlayPrompt(
        OverlayPermissionPrompt overlayPrompt,
        FragmentActivity host,
        Function0<Unit> onClickAction,
        Function0<Unit> onDismissAction,
        int defaultsMask
    ) {
        // The given callbacks are used as they are unless a bit in defaultsMask replaces them, so
        // a mask of 0 keeps both.
        Function0 onDismiss = onDismissAction;
        Function0 onClick = onClickAction;
        if ((defaultsMask & 2) != 0) {
            onClick = new LazyInitializer(2);
        }

        if ((defaultsMask & 4) != 0) {
            onDismiss = new LazyInitializer(2);
        }

        // Bit 8 set leaves subsequentScreen null; otherwise the dialog is given SETTINGS as its
        // subsequent screen.
        ScreenName subsequentScreen = (defaultsMask & 8) != 0 ? null : ScreenName.SETTINGS;

        AppPrefs prefs = AppPrefs.INSTANCE;
        // Previously shown.
        final boolean wasShownBefore =
            AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.OverlayPermDisp", false);

        // All three must hold: native voice selected, never shown before, and overlay permission
        // not yet granted. If any one fails, nothing is shown and no preference is written.
        if (overlayPrompt.simSettings.isNativeVoiceSelected()
                && !wasShownBefore
                && !Settings.canDrawOverlays(overlayPrompt.context)) {
            // Show the overlay permission prompt.
            OverlayPermissionPrompt.log.log(4, "Not shown pop-up since user last configured a business SIM - show it now");
            overlayPrompt.showOverlayPermissionDialog(
                host,
                onClick,
                onDismiss,
                subsequentScreen
            );
            // The flag is written only after the dialog was shown, and nothing here clears it, so
            // every later call returns false.
            prefs.putBoolean2("com.cysadex.cp.DTAC_16383.OverlayPermDisp", true);
            return true;
        }

        return false;
    }

    /** Shows the prompt if it is needed (see maybeShowOverlayPrompt), with these callbacks. */
    public final boolean showIfNeeded(FragmentActivity host, Function0 onClick, Function0 onDismiss) {
        return maybeShowOverlayPrompt(this, host, onClick, onDismiss, 0);
    }

    public static final Logger2 log =
        new Logger2(OverlayPermissionPrompt.class);

    public final Context context;
    public final CosManager simSettings;
    public final OverlayHandleSettings featureFlags;
    public final AnalyticsHolder appConfig;

    public OverlayPermissionPrompt(
        Context context,
        CosManager simSettings,
        OverlayHandleSettings featureFlags,
        AnalyticsHolder appConfig
    ) {
        this.context = context;
        this.simSettings = simSettings;
        this.featureFlags = featureFlags;
        this.appConfig = appConfig;
    }

    /** Whether the user allows the app to draw over other apps. */
    public final boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Both must hold: the system overlay permission, and the OVERLAY_ENABLED flag, read with true
     * as its fallback.
     */
    public final boolean isOverlayEnabled(Context context) {
        return
            Settings.canDrawOverlays(context) &&
            this.featureFlags.getBoolean("OVERLAY_ENABLED", true);
    }

    /**
     * Shows a dialog prompting the user to enable
     * SYSTEM_ALERT_WINDOW permissions for the app.
     */
    @SuppressLint("InlinedApi")
    public final void showOverlayPermissionDialog(
        Context context,
        Function0<Unit> onClick,
        Function0<Unit> onDismiss,
        ScreenName subsequentScreen
    ) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(R.string.login_overlay_permission_dialog_title);
        // The body text has the brand name string filled into it.
        builder.setMessage(context.getString(
                R.string.login_overlay_permission_dialog_body,
                context.getString(R.string.BRAND_NAME)
        ));
        builder.setPositiveButton(
            R.string.login_overlay_permission_dialog_positive,
            new OverlayPermissionClickListener(this, subsequentScreen, onClick, context)
        );
        builder.setNegativeButton(R.string.login_overlay_permission_dialog_negative,
                new OverlayPermissionDismissListener(this, subsequentScreen, onDismiss));
        builder.show();
    }
}
