package max;

import android.content.Context;
import android.content.Intent;

import com.cysadex.overlay.ui.CallOverlay;

import kotlin.Unit;

/**
 * Runs after the overlay has collapsed; kind 0 (the Open App row) brings the app to the front.
 */
public final class CallOverlayCallback implements Producer {
    public final CallOverlay overlay;
    public final int kind;

    public CallOverlayCallback(CallOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Guess: the app's launcher activity, as the launcher would open it.
        Context context = this.overlay.context;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The overlay's context is not an Activity, so the activity needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
