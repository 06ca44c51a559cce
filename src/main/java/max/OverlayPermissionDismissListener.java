package max;

import android.content.DialogInterface;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

/**
 * Negative button of the overlay permission dialog: records the refusal the way
 * OverlayPermissionClickListener records the acceptance, then runs the dismiss callback.
 */
public final class OverlayPermissionDismissListener implements DialogInterface.OnClickListener {
    public final OverlayPermissionPrompt owner;
    public final ScreenName caller;
    public final Function0 onDismiss;

    public OverlayPermissionDismissListener(OverlayPermissionPrompt owner, ScreenName caller, Function0 onDismiss) {
        this.owner = owner;
        this.caller = caller;
        this.onDismiss = onDismiss;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        OverlayPermissionPrompt.log.info("Clicked 'Cancel' on the ask for overlay permission dialog");
        // Guess: the same event as the acceptance, with the refusal as its result.
        Map properties = MapsKt.mutableMapOf(new Pair<String, String>("Result", "Cancelled"));
        if (this.caller != null) {
            properties.put("From", this.caller.title);
        }
        this.owner.appConfig.logEvent("User - Permission - Overlay", properties);
        this.onDismiss.invoke();
    }
}
