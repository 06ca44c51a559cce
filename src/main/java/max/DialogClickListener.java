package max;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Ref;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Serializable payload;

    /**
     * kind fixes the expected types of target and payload; a mismatch fails with
     * ClassCastException on click.
     */
    public DialogClickListener(final Object target, final Serializable payload, final int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /** A listener whose kind needs no payload. */
    public DialogClickListener(final Object target, final int kind) {
        this(target, null, kind);
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (this.kind) {
            // Any kind other than 0 or 1 lands here.
            default: {
                final MeetingHelper meetingInviteHelper = (MeetingHelper)this.target;
                final ScreenName screenName = (ScreenName)this.payload;
                MeetingHelper.LOG.info("Selected Share Meeting URL");
                meetingInviteHelper.startInviteActivity(new ArrayList(), 2, screenName);
                return;
            }
            case 1: {
                final List list = (List)this.target;
                final Ref.IntRef selectedItemHasData = (Ref.IntRef)this.payload;
                ContactsRepository.LOGGER.info("Temporary item selection " + ((MaterialDialogItem)list.get(which)).type);
                // Only records the clicked index in the holder.
                selectedItemHasData.element = which;
                return;
            }
            case 2: {
                // OK on the battery justification popup: the list of battery optimizations opens.
                final StartupChecker checker = (StartupChecker)this.target;
                StartupChecker.logger.info("Clicked OK on battery justification popup");
                checker.activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                return;
            }
            case 0: {
                final StartupChecker startupChecker = (StartupChecker)this.target;
                final String s = (String)this.payload;
                StartupChecker.logger.info("Clicked Details button");
                // The payload string is parsed as a URI and opened with ACTION_VIEW.
                startupChecker.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(s)));
            }
        }
    }
}
