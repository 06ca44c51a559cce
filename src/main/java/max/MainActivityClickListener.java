/*
 * Handles clicks for MainActivity, with action choosing the reaction. Action 0 sends AppService a
 * return-to-call intent, and any other value shows the rating dialog.
 */
package max;

import android.content.Intent;
import android.view.View;

import com.cysadex.engine.AppService;
import com.cysadex.main.frontend.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {

    public final int action;

    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0:
                Logger3 logger3 = MainActivity.LOG;
                MainUiLauncher.INSTANCE.getClass();
                Intent intent = new Intent(mainActivity, AppService.class);
                intent.setAction("com.cysadex.cp.DTAC_16383.call.RETURN_TO_CALL");
                mainActivity.startService(intent);
                return;
            default:
                Logger3 logger32 = MainActivity.LOG;
                new RatingDialogFragment().show(mainActivity.getSupportFragmentManager(), "");
                // The notification is marked as interacted only after show has returned, so an
                // exception from show skips this step.
                mainActivity.getRatingNotifier().markNotificationInteracted();
                return;
        }
    }
}
