/*
 * Dialog button handler whose behavior is picked by kind. Kind 0, and any kind outside 0 to 3,
 * dismisses the dialog, while kinds 1 to 3 only write a log line naming the clicked button. The
 * which-button argument is never read.
 */
package max;

import android.content.DialogInterface;

import com.cysadex.call.frontend.PostDialDialogActivity;
import com.cysadex.vm.frontend.ForwardVoicemailAsVoicemailActivity;

public final class DialogClickListener7 implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener7(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                DeletedItemsEmptyDialogFragment.log.info("Clicked 'Cancel' Empty Deleted Items");
                return;
            case 2:
                ForwardVoicemailAsVoicemailActivity.logger.info("Clicked 'OK' on the 'Max recording length' dialog");
                return;
            case 3:
                LogoutBlockReason.logger.info("Clicked 'OK' on logout blocked dialog");
                return;
            // Also reached by negative kinds and by any kind above 3.
            default:
                Logger3 logger = PostDialDialogActivity.logger6;
                dialogInterface.dismiss();
                return;
        }
    }
}
