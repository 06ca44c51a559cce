package max;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.cysadex.global.frontend.SplashScreenActivity;
import com.cysadex.im.frontend.ImFrontend;
import com.cysadex.settings.frontend.ReportAProblemActivity;
import com.cysadex.settings.frontend.SettingsActivity;

/**
 * One listener serving several dialogs; caseId picks the behaviour, and receiver must be of the
 * type that case casts it to.
 */
public final class DialogClickHandler5 implements DialogInterface.OnClickListener {
    // The MSAL lambda that R8 merged in here (the default branch) is left to the served library.
    public final int caseId;
    public final Object receiver;

    public DialogClickHandler5(Object obj, int i) {
        this.caseId = i;
        this.receiver = obj;
    }

    /**
     * This constructor always selects case 1 with the helper as receiver.
     */
    public DialogClickHandler5(MeetingHelper meetingInviteHelper, ImFrontend imFrontend) {
        this.caseId = 1;
        this.receiver = meetingInviteHelper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.caseId) {
            case 0:
                BaseActivity2 pinningFailureDialogUtils = (BaseActivity2) this.receiver;
                BaseActivity2.LOG.info("Clicked 'OK' on the pinning failure dialog");
                pinningFailureDialogUtils.dialogShowing = false;
                // dialogDismissed is set before FALSE is passed to showDialog, so anything
                // reacting to that call already sees it.
                PinningFailureState value = (PinningFailureState) ((ValueHolder2) pinningFailureDialogUtils.viewModel).getValue();
                value.acknowledged = true;
                value.showDialog.setValue(Boolean.FALSE);
                return;
            case 1: {
                MeetingHelper meetingInviteHelper = (MeetingHelper) this.receiver;
                MeetingHelper.LOG.info("Selected Sign into Chat");
                Context context = meetingInviteHelper.context;
                Logger3 logger3 = ImFrontend.logger;
                Intent intent = new Intent(context, SplashScreenActivity.class);
                // The TabId extra names the chat tab to open on the splash screen.
                intent.putExtra("TabId", FeatureFlag2.CHAT);
                context.startActivity(intent);
                return;
            }
            case 2: {
                PasswordExpiryChecker passwordExpiryChecker = (PasswordExpiryChecker) this.receiver;
                // This case dismisses the dialog itself before opening settings; the extra and
                // category carry the change-password request.
                dialogInterface.dismiss();
                Context context = passwordExpiryChecker.context;
                context.startActivity(new Intent().setClass(context, SettingsActivity.class).putExtra("ChangePassword", true).addCategory("CATEGORY_CHANGE_PASSWORD"));
                return;
            }
            case 3:
                ReportAProblemActivity reportAProblemActivity = (ReportAProblemActivity) this.receiver;
                ReportAProblemActivity.LOG.info("Clicked 'OK' button on NoEmailApplicationDialog");
                // Closes the report screen after the no-email-app notice.
                reportAProblemActivity.finish();
                return;
        }
    }
}
