/*
 * Runs one of several fixed actions chosen by the integer id given at construction, applying it to
 * the single target object stored alongside it. run casts the target to the type that id expects,
 * so the id and target must be paired correctly or the cast throws ClassCastException. Any id
 * without its own case falls to the default, which treats the target as a ScheduledAction.
 */
package io.sentry.android.core;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.call.frontend.MakeCallActivity;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.overlay.ui.IncomingCallOverlay;

import max.DeferredTask;
import max.DiagnosticUtils;
import max.QueuedTask;
import max.ScheduledAction;

public final class z implements Runnable {
    // The Sentry and androidx lambdas that R8 merged in here (ids 0, 1, 2 and 4) are left to the
    // served libraries.
    public final int d;
    public final Object e;

    public z(Object target, int i) {
        this.d = i;
        this.e = target;
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 3:
                DeferredTask.execute((DeferredTask) this.e);
                return;
            case 5:
                ((InAudioCallActivity) this.e).updateUpliftStatus();
                return;
            case 6:
                IncomingCallOverlay incomingCallOverlay = (IncomingCallOverlay) this.e;
                Context context = incomingCallOverlay.context;
                boolean isLandscape = DiagnosticUtils.isLandscape(context);

                WindowManager.LayoutParams createLayoutParams;
                if (isLandscape) {
                    // Landscape passes the fixed value 80 with an offset taken from the bottom
                    // navigation height dimension, truncated from float pixels to int. Portrait
                    // keeps the overlay's own gravity with a zero offset.
                    createLayoutParams = incomingCallOverlay.createLayoutParams(80, (int)context.getResources().getDimension(R.dimen.bottom_navigation_height));
                } else {
                    createLayoutParams = incomingCallOverlay.createLayoutParams(incomingCallOverlay.gravity, 0);
                }
                incomingCallOverlay.getWindowManager().addView(incomingCallOverlay.getRootView(), createLayoutParams);
                return;
            case 7:
                QueuedTask.execute((QueuedTask) this.e);
                return;
            case 8:
                MakeCallActivity makeCallActivity = (MakeCallActivity) this.e;
                // The result code is set before finish so that it is delivered to the caller when
                // the activity closes.
                makeCallActivity.setResult(1);
                makeCallActivity.finish();

                return;
            default:
                ScheduledAction scheduledAction = (ScheduledAction) this.e;
                scheduledAction.perform();
        }
    }
}
