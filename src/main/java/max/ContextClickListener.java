package max;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Collections;

/**
 * The confirming button of a dialog that needs a context; kind tells the dialogs apart. Kind 5 is
 * "Install" on the "Microsoft Teams Required" dialog: it opens the Teams store page.
 */
public final class ContextClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int kind;

    public ContextClickListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TeamsAppHelper.LOG.info("Clicked 'Install' on the 'Microsoft Teams Required' dialog");
        // Recorded like the dialog's Cancel button (DialogButtonListener), with the install action.
        TeamsAppHelper.getAnalyticsTracker().analytics
                .track("Teams \u2013 App install required dialog", Collections.singletonMap("Action", "Install"));
        TeamsAppHelper.openTeamsStorePage(context);
    }
}
