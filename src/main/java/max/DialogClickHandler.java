/*
 * Serves as one click listener for several dialogs, choosing its action from kind and casting
 * target and payload to the types that action expects. Kinds 0 and 3 open an upgrade link, kind 1
 * leaves an IM conversation and kind 2 deletes one. Any other kind picks a call type for
 * MakeCallActivity from the clicked row.
 */
package max;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cysadex.call.frontend.MakeCallActivity;
import com.cysadex.im.frontend.conversation.IMFragment;
import com.cysadex.login.frontend.LoginActivity;

import java.io.Serializable;
import java.util.ArrayList;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Serializable payload;

    /**
     * The caller must pair opcode with a matching target and payload type; a mismatch only shows
     * up on click, as a ClassCastException.
     */
    public DialogClickHandler(Object target, Serializable payload, int opcode) {
        this.kind = opcode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Serializable payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0: {
                BootErrorDialogFragment bootErrorFragment = (BootErrorDialogFragment) target;
                String s = (String) payload;
                BootErrorDialogFragment.LOG.info("Clicked upgrade button");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(s));
                bootErrorFragment.startActivity(intent);
                // After the link is launched, the account is removed, the activity is finished and
                // the stored error message entry is deleted from preferences.
                bootErrorFragment.dependencies.removeAccount();
                bootErrorFragment.requireActivity().finish();
                AppPrefs.remove3("com.cysadex.cp.DTAC_16383.ErrorMessage");
                return;
            }
            case 1: {
                androidx.fragment.app.Fragment fragment = (ChatListFragment) target;
                String s = (String) payload;
                ValueProvider<Object>[] properties = ChatListFragment.PROPERTIES;
                // The payload string identifies the conversation to leave.
                IMFragment.companion.leaveConversation(fragment.requireActivity(), s);
                return;
            }
            case 2: {
                androidx.fragment.app.Fragment fragment = (IMFragment) target;
                String[] values = (String[]) payload;
                IMFragment.companion.deleteConversation(fragment.requireActivity(), values);
                // Closes the conversation screen only after its delete has been sent (the
                // conversation menu's Delete conversation, confirmed).
                fragment.requireActivity().finish();
                return;
            }
            case 3: {
                LoginActivity activity = (LoginActivity) target;
                String s = (String) payload;
                Logger3 logger = LoginActivity.log;
                logger.info("Clicked upgrade button");
                // Mode 2 is SOFT_INPUT_STATE_HIDDEN, which hides the keyboard before the link
                // opens; the failed-login state is then cleared and the click is recorded in both
                // analytics trackers.
                activity.getWindow().setSoftInputMode(2);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(s));
                activity.startActivity(intent);
                logger.info("Dismissed 'Login Failed' dialog");
                activity.clearLoginFailed();
                activity.getAnalytics().trackEvent("Login upgrade clicked");
                CloseHelper.logOpenLinkEvent(activity.getLoginAnalytics().tracker, 4);
                return;
            }
            default: {
                MakeCallActivity activity = (MakeCallActivity) target;
                ArrayList list = (ArrayList) payload;
                Logger3 logger = MakeCallActivity.LOG;
                // Here which is the position of the tapped item, so which 1 selects the second
                // ListOption; the call then starts with that type.
                activity.callType = (ListOption) list.get(which);
                activity.makeCall();
                return;
            }
        }
    }
}
