/*
 * Routes a dialog button click to one of four actions picked by kind, casting target to the type
 * that branch needs. Kind 0 confirms clearing the call log: it logs and tracks the action, then
 * clears the target CallLogFragment's view model and asks the fragment to reload. Kind 1 records
 * 'No thanks' on the default-orientation dialog, stores that the popup was seen and dismisses it.
 * Kind 2 opens the app's store listing and finishes the rating screen. Any other kind restarts an
 * upload in ReportAProblemActivity.
 */
package max;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.cysadex.main.frontend.MainActivity;
import com.cysadex.rating.frontend.RatingActivity;
import com.cysadex.settings.frontend.ReportAProblemActivity;

import java.util.Collections;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import org.koin.core.context.GlobalContext;

public final class DialogClickHandler4 implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 2 pick a branch; every other value runs the upload retry.
     */
    public final int kind;
    public final Object target;

    public DialogClickHandler4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                CallLogFragment.ClearCallLogDialog clearCallLogDialog = (CallLogFragment.ClearCallLogDialog) obj;
                Logger logger = CallLogFragment.LOG;
                logger.logUserAction("Confirmed clearing call list");
                clearCallLogDialog.getDialogHandler().logEvent("User - Call history - Clear", Collections.singletonMap("Result", "Success"));
                // Analytics are resolved from the dialog's own scope when it is a KoinScopeComponent,
                // otherwise from the root scope.
                boolean isScopeOwner = (Object) clearCallLogDialog instanceof KoinScopeComponent;
                CallLogFragment callLogFragment = null;
                ((Analytics) (isScopeOwner ? ((KoinScopeComponent) (Object) clearCallLogDialog).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null)).track("CL clear list");
                // The view model to clear is reached through the dialog's target fragment, which
                // is taken only if it is a CallLogFragment.
                Fragment targetFragment = clearCallLogDialog.getTargetFragment();
                if (targetFragment instanceof CallLogFragment) {
                    callLogFragment = (CallLogFragment) targetFragment;
                }
                logger.log(4, "Clear call list");
                callLogFragment.getCallLogViewModel().clearAll();
                callLogFragment.requestReload();
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) obj;
                BaseOrientationActivity.logger.logUserAction("Clicked 'No thanks' on 'Set default orientation' dialog");
                Analytics.trackEvent(mainActivity.getAppSettings(), "Set default orientation dialog option selected", "Selected option", "No thanks");
                mainActivity.getServiceProvider().logEvent("Orientation - Restart dialog", Collections.singletonMap("Action", OrientationActions.nameOf(2)));
                // Marks the popup as seen under the OrientationPopupSeenDialog key before closing.
                mainActivity.getOrientationManager().putBoolean("OrientationPopupSeenDialog", true);
                dialogInterface.dismiss();
                return;
            case 2:
                RatingActivity ratingActivity = (RatingActivity) obj;
                int i3 = RatingActivity.INITIAL_CODE;
                Intent intent = new Intent("android.intent.action.VIEW");
                // The URI is built from the running app's package name, so it points at this app's
                // own listing. setPackage limits resolution to that one store app.
                intent.setData(Uri.parse("market://details?id=" + ratingActivity.getPackageName()));
                intent.setPackage("com.android.vending");
                intent.addFlags(268468224);
                ratingActivity.startActivity(intent);
                // The rating activity finishes right after launching the store, so pressing back
                // does not return to it.
                ratingActivity.finish();
                return;
            default:
                ReportAProblemActivity reportAProblemActivity = (ReportAProblemActivity) obj;
                ReportAProblemActivity.LOG.logUserAction("Clicked 'Try again' button on UploadFailedDialog");
                // Unlike kind 1, this branch does not call dismiss; it only logs and restarts the
                // upload.
                reportAProblemActivity.startUpload();
                return;
        }
    }
}
