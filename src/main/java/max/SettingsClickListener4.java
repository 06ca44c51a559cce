/*
 * Click handler shared by two settings controls and chosen by the action code: 0 applies the
 * call-ratings toggle, and any other value handles an avatar click. The ratings path reads the
 * toggle's checked state, logs it and passes it to the lazily created CallRatingSettingsController
 * with the SETTINGS origin. The avatar path asks for camera permission only when the IM account is
 * signed in and ImFrontend.initSettings() returns true; otherwise it logs and shows a toast.
 */
package max;

import android.view.View;

import com.cysadex.call.frontend.CallRatingSettingsController;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.frontend.ImFrontend;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import androidx.activity.result.ActivityResultLauncher;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;

public final class SettingsClickListener4 implements View.OnClickListener {
    public final PasswordChanger fragment;
    public final int action;

    public SettingsClickListener4(PasswordChanger passwordChanger, int i) {
        this.action = i;
        this.fragment = passwordChanger;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        PasswordChanger passwordChanger = this.fragment;
        switch (i) {
            case 0:
                Object[] properties = PasswordChanger.delegatedProperties;
                boolean c = passwordChanger.getBinding().callRatingsToggle.isChecked();
                Object obj = c ? "Enabled" : "Disabled";
                Logger3 logManager = PasswordChanger.LOGGER;
                logManager.info(obj + " call ratings");
                ((CallRatingSettingsController) ((kotlin.Lazy) passwordChanger.callRatingControllerLazy).getValue())
                        .applyCallRatingSetting(c, CallRatingSettingsController.CallRatingOrigin.SETTINGS);
                return;
            default:
                Logger3 avatarLogger = PasswordChanger.LOGGER;
                avatarLogger.info("Clicked on avatar");
                // ImFrontend is resolved from the fragment's own Koin scope when it is a
                // KoinScopeComponent, and otherwise from the global root scope. Because of &&,
                // initSettings runs only when the account is not signed out.
                if (!ImAccount.isSignedOut(passwordChanger.getImAccount())
                        && ((ImFrontend) ((Object) passwordChanger instanceof KoinScopeComponent
                                ? ((KoinScopeComponent) (Object) passwordChanger).getScope()
                                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null)).initSettings()) {
                    // requestPermissionLauncherCamera must be assigned before a click; a null
                    // value throws UninitializedPropertyAccessException naming the property.
                    ActivityResultLauncher<String> activityResultLauncher = passwordChanger.requestPermissionLauncherCamera;
                    if (activityResultLauncher != null) {
                        activityResultLauncher.launch("android.permission.CAMERA");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("requestPermissionLauncherCamera");
                        throw null;
                    }
                } else {
                    // A signed-out account or a false initSettings result both land here: a
                    // level-4 log entry, then the not-signed-in toast.
                    avatarLogger.logAtLevel(4, "Can't change avatar - IM signed out/disabled");
                    ((ToastDisplay) ((kotlin.Lazy) passwordChanger.toastDisplayLazy).getValue())
                            .show(R.string.settings_error_toast_avatar_not_signed_in_to_im);
                    return;
                }
        }
    }
}
