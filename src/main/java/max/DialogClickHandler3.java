/*
 * One dialog click listener shared by several screens: the kind chosen at construction decides
 * what type the target is cast to and which action runs. Kind 0 acknowledges a pinning failure,
 * and 1 removes the account and restarts at the splash screen. Kind 2 broadcasts a cancelled
 * forwarding change, 3 applies a chosen audio route, 4 records an email submission and closes the
 * report screen, and any other kind handles the SIM-change confirmation. A target of the wrong
 * type for its kind fails the cast with ClassCastException.
 */
package max;

import android.content.DialogInterface;
import android.content.Intent;

import com.cysadex.call.frontend.InCallActivity;
import com.cysadex.global.frontend.SplashScreenActivity;
import com.cysadex.login.frontend.ChooseCallingModeActivity;
import com.cysadex.settings.frontend.ReportAProblemActivity;
import com.cysadex.tutorial.frontend.MobileNumberEntryActivity;
import kotlin.Lazy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class DialogClickHandler3 implements
        DialogInterface.OnClickListener {
    public final int clickKind;
    public final Object target;

    // clickKind selects which dialog this listener handles; target is that dialog's owner
    public DialogClickHandler3(Object target, int clickKind) {
        this.clickKind = clickKind;
        this.target = target;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (clickKind) {
            case 0:
                BaseActivity2 baseActivity = (BaseActivity2) target;
                BaseActivity2.LOG.info("Clicked 'OK' on the pinning failure dialog");
                // Gets the lazily created pinning-failure state and records the acknowledgement,
                // then sets the observable flag to false so anything watching it sees the dialog
                // closed.
                baseActivity.menuFlag = false;
                PinningFailureState value = (PinningFailureState) ((Lazy) baseActivity.settingsViewModel).getValue();
                value.acknowledged = true;
                value.showDialog.setValue(Boolean.FALSE);
                return;
            case 1:
                BootErrorDialogFragment fragment = (BootErrorDialogFragment) target;
                BootErrorDialogFragment.LOG.info("Clicked OK");
                // The hosting activity is finished before the account is removed, then the splash
                // screen is launched with ForceAddAccount set and the stored error message is
                // cleared.
                fragment.requireActivity().finish();
                fragment.dependencies.removeAccount();
                Intent intent = new Intent(fragment.getActivity(), SplashScreenActivity.class);
                intent.putExtra("ForceAddAccount", true);
                fragment.startActivity(intent);
                AppPrefs.remove("com.cysadex.cp.DTAC_16383.ErrorMessage");
                return;
            case 2:
                ForwardNumberDialogFragment forwardDialog = (ForwardNumberDialogFragment) target;
                ForwardNumberDialogFragment.LOG.info("Clicked to cancel forward dialog");
                Intent intent2 = new Intent("com.cysadex.cp.DTAC_16383.USER_CHANGED_CALL_MANAGER");
                // The broadcast reports that the user did not change the forwarding number; the
                // local broadcast manager comes from the fragment's lazy holder.
                intent2.putExtra("UserChangedForward", false);
                ((LocalBroadcastManager) ((Lazy) (forwardDialog.accountService)).getValue()).sendBroadcast(intent2);
                AnalyticsLogger.trackAction(forwardDialog.getSessionManager(), "Call Manager change forwarding number", "Action completed", "Cancelled");
                dialog.dismiss();
                return;
            case 3:
                InCallActivity inCallActivity = (InCallActivity) target;
                Logger3 callLogger = InCallActivity.LOG5;
                AudioRoute speaker = AudioRoute.SPEAKER;
                AudioRoute route = AudioRoute.EARPIECE;
                // The chosen item index maps 0 to earpiece, 1 to speaker and 2 to Bluetooth; any
                // other index keeps the earpiece default.
                switch (which) {
                    case 0:
                        break;

                    case 1:
                        route = speaker;
                        break;

                    case 2:
                        route = AudioRoute.BLUETOOTH;
                        break;
                }
                InCallActivity.LOG5.info("Chose to use audio route: " + route);
                AudioRoute currentRoute = inCallActivity.getAudioRouteManager().currentRoute;
                int currentRouteId;
                // An unknown current route is reported as route id 1
                if (currentRoute == null || (currentRouteId = currentRoute.routeId) == 0) {
                    currentRouteId = 1;
                }
                // The previous route is found by position as routeId minus one, so a routeId of 2
                // names the second AudioRoute constant, and the fallback id 1 names the first.
                CallAnalytics.trackAudioRouteChange(inCallActivity.getEventTracker(), inCallActivity.getCallType(), AudioRoute.values()[currentRouteId - 1].name(), route.name());
                // The event records, as a boolean, whether speaker was chosen, together with the
                // call type name.
                inCallActivity.getAnalyticsLogger().trackEvent("Call speaker", "Button selected", route == speaker, "Call type", inCallActivity.getCallTypeName());
                // The route is applied only after both analytics events have been sent.
                inCallActivity.getAudioRouteManager().setAudioRoute(route);
                dialog.dismiss();
                return;
            case 4:
                ReportAProblemActivity activity = (ReportAProblemActivity) target;
                Logger3 reportLogger = ReportAProblemActivity.LOG;
                // The email submission is recorded before the activity is finished.
                activity.trackEmailSubmission(2);
                activity.finish();
                return;
            default:
                PasswordChanger passwordChanger = (PasswordChanger) target;
                PasswordChanger.LOG.info("Clicked 'Yes' on the 'Changed your SIM card?' dialog");
                CosManager cosManager = ((SimChangeChecker) ((Lazy) passwordChanger.simChangeChecker).getValue()).cosManager;
                // SIM permission is checked first: an allowed SIM leads to business SIM setup,
                // otherwise an allowed dialer leads to moving calls to mobile, and otherwise no
                // screen is started.
                SimChangeChecker.Action action = cosManager.isSimAllowed() ? SimChangeChecker.Action.CONFIGURE_BUSINESS_SIM : cosManager.isDialerAllowed() ? SimChangeChecker.Action.MOVE_CALLS_TO_MOBILE : null;
                Intent intent3 = null;
                if (action == SimChangeChecker.Action.CONFIGURE_BUSINESS_SIM) {
                    intent3 = new Intent(passwordChanger.getContext(), MobileNumberEntryActivity.class);
                } else if (action == SimChangeChecker.Action.MOVE_CALLS_TO_MOBILE) {
                    intent3 = new Intent(passwordChanger.getContext(), ChooseCallingModeActivity.class);
                    // The calling-mode screen is told that settings launched it.
                    intent3.putExtra("LaunchedFromSettings", true);
                }
                if (intent3 != null) {
                    passwordChanger.startActivity(intent3);
                    return;
                }
                return;
        }
    }
}
