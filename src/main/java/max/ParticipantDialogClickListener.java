/*
 * Handles dialog clicks for two cases chosen by type: 0 starts a share-meeting invite with an
 * empty recipient list and mode 1, and any other value passes the chosen recipient to the activity
 * behind the recipient dialog's target fragment.
 */
package max;

import android.content.DialogInterface;

import com.cysadex.im.frontend.BaseSelectContactsBarFragment;
import com.cysadex.im.frontend.IMRecipient;

import java.util.ArrayList;

public final class ParticipantDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object target;

    /**
     * Takes type as the last argument, unlike ChatAddressDialogClickListener, which takes it
     * first.
     */
    public ParticipantDialogClickListener(Object listener, Object obj, int i) {
        this.type = i;
        this.owner = listener;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int type = this.type;
        Object target = this.target;
        Object owner = this.owner;
        switch (type) {
            case 0:
                MeetingHelper meetingHelper = (MeetingHelper) owner;
                ScreenName screenName = (ScreenName) target;
                MeetingHelper.LOG.info("Selected Share Meeting URL");
                meetingHelper.startInviteActivity(new ArrayList(), 1, screenName);
                break;
            default:
                IMRecipient recipient = (IMRecipient) owner;
                RecipientDialogFragment recipientDialogFragment = (RecipientDialogFragment) target;
                RecipientDialogFragment.LOG.info("View Contact for participant " + recipient);
                ((MeetingParticipantListener) ((BaseSelectContactsBarFragment) recipientDialogFragment.getTargetFragment()).getActivity()).onParticipantSelected(recipient);
                break;
        }
    }
}
