/*
 * Serves two dialogs with one click listener, picked by kind. Kind 0 opens the payload string as a
 * URI in a VIEW intent from a LoginActivity and then clears its login-failed state. Any other kind
 * passes the clicked CallerIdOption from the payload array to an OutgoingCallerIdDialogFragment's
 * listener and dismisses the fragment.
 */
package max;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cysadex.login.frontend.LoginActivity;
import com.cysadex.settings.frontend.OutgoingCallerIdDialogFragment;

import java.io.Serializable;

public final class DialogClickListener5 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Serializable payload;

    public DialogClickListener5(Object target, Serializable serializable, int i) {
        this.kind = i;
        this.target = target;
        this.payload = serializable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                // The casts rely on the creator pairing kind with a matching target and payload;
                // any other pairing throws ClassCastException.
                LoginActivity activity = (LoginActivity) this.target;
                String str = (String) this.payload;
                Logger2 logger = LoginActivity.log;
                logger.info("Clicked on Details button");
                activity.getWindow().setSoftInputMode(2);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(str));
                activity.startActivity(intent);
                logger.info("Dismissed 'Login Failed' dialog via details button");
                // Runs only after startActivity returns; if no activity can handle the URI,
                // startActivity throws and the failed state stays.
                activity.clearLoginFailed();
                return;
            default:
                // Every kind other than 0 lands here, including negative ones.
                OutgoingCallerIdDialogFragment outgoingCallerIdDialogFragment = (OutgoingCallerIdDialogFragment) this.target;
                CallerIdOption[] callerIdOptionArr = (CallerIdOption[]) this.payload;
                OutgoingCallerIdDialogFragment.OnCallerIdSelectedListener onCallerIdSelectedListener = outgoingCallerIdDialogFragment.getListener();
                if (onCallerIdSelectedListener != null) {
                    // i is the clicked item's index into the options array. With no listener the
                    // choice is dropped, but dismiss() still runs.
                    onCallerIdSelectedListener.onSelected(callerIdOptionArr[i]);
                }
                outgoingCallerIdDialogFragment.dismiss();
                return;
        }
    }
}
