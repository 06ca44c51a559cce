package max;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.cysadex.engine.AppService;

/**
 * A dialog button that acts for the activity showing the dialog; kind picks the action. Kind 4 is
 * the post-dial prompt's OK: the call (the activity's CALL_ID) goes on sending its remaining
 * digits.
 */
public final class ActivityButtonListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActivityButtonListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 4) {
            Intent intent = new Intent(activity, AppService.class);
            intent.setAction("com.cysadex.cp.DTAC_16383.call.CONTINUE_POSTDIAL");
            intent.putExtra("CALL_ID", activity.getIntent().getIntExtra("CALL_ID", -1));
            activity.startService(intent);
        }
    }
}
