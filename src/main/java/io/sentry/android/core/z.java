package io.sentry.android.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.call.frontend.MakeCallActivity;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.overlay.ui.IncomingCallOverlay;

import java.lang.reflect.Method;
import java.util.ArrayList;

import max.ActivityRecreationHelper;
import max.DeferredTask;
import max.DiagnosticUtils;
import max.QueuedTask;
import max.RecreationTokenRunnable;
import max.ScheduledAction;
import max.UnregisterCallbacksRunnable;

/**
 * Runs one of several actions picked by d on the object in e. The type of e must match the case
 * for d, or the cast throws ClassCastException.
 */
public final class z implements Runnable {
    public final int d;
    public final Object e;

    public z(Object target, int i) {
        this.d = i;
        this.e = target;
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 0:
                b0 target = (b0) this.e;
                target.a(null, true);
                return;
            case 1:
                ((AppLifecycleIntegration) this.e).d();
                return;
            case 2:
                Activity activity = (Activity) this.e;
                // A finishing activity is left alone and never recreated.
                if (activity.isFinishing()) {
                    return;
                }
                Handler handler = ActivityRecreationHelper.mainHandler;
                Method method = ActivityRecreationHelper.relaunchActivityMethod;
                int sdkLevel = Build.VERSION.SDK_INT;
                // From API 28 a plain recreate() is used and none of the reflected members are
                // touched.
                if (sdkLevel >= 28) {
                    activity.recreate();
                    return;
                }
                // The reflective path needs a stop method, and on API 26/27 also the relaunch
                // method. Any other case goes straight to the plain recreate() at the end.
                if (((sdkLevel != 26 && sdkLevel != 27) || method != null)
                        && (ActivityRecreationHelper.stopActivityMethod != null
                                || ActivityRecreationHelper.stopActivityMethodCompat != null)) {
                    try {
                        Object token = ActivityRecreationHelper.tokenField.get(activity);
                        // A null token or activity thread falls through to the plain recreate()
                        // below.
                        if (token != null) {
                            Object activityThread = ActivityRecreationHelper.activityThreadField.get(activity);
                            if (activityThread != null) {
                                Application application = activity.getApplication();
                                ActivityRecreationHelper.RecreationCallbacks callbacks =
                                        new ActivityRecreationHelper.RecreationCallbacks(activity);
                                // Callbacks are registered before the relaunch so they see the
                                // recreated activity's lifecycle.
                                application.registerActivityLifecycleCallbacks(callbacks);
                                // This is posted, not run directly, so it runs on the main handler
                                // after this call returns.
                                handler.post(new RecreationTokenRunnable(callbacks, token));
                                try {
                                    // API 26/27 relaunch the activity through the activity thread
                                    if (sdkLevel == 26 || sdkLevel == 27) {
                                        // The boxed and null arguments must match the reflected
                                        // method's parameter list exactly, or invoke throws and
                                        // the plain recreate() below runs instead.
                                        method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // This is in finally so the callbacks are always scheduled for
                                    // removal. If invoke throws, the exception is caught below and
                                    // recreate() still runs.
                                    handler.post(new UnregisterCallbacksRunnable(application, callbacks));
                                }
                                return;
                            }
                        }
                    } catch (Throwable th) {
                        // fall back to a plain recreate below
                    }
                }
                activity.recreate();
                return;
            case 3:
                DeferredTask.execute((DeferredTask) this.e);
                return;
            case 4:
                androidx.fragment.app.c.g effect = (androidx.fragment.app.c.g) this.e;
                // Level 2 is Log.VERBOSE. The guard skips logging unless verbose fragment logging
                // is on.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v(
                            "FragmentManager",
                            "Transition for all operations has completed");
                }
                for (androidx.fragment.app.c.h info : (ArrayList<androidx.fragment.app.c.h>) effect.c_3) {
                    info.a.c(effect);
                }
                return;
            case 5:
                ((InAudioCallActivity) this.e).updateUpliftStatus();
                return;
            case 6:
                IncomingCallOverlay incomingCallOverlay = (IncomingCallOverlay) this.e;
                Context context = incomingCallOverlay.context;
                boolean isLandscape = DiagnosticUtils.isLandscape(context);

                WindowManager.LayoutParams createLayoutParams;
                // In landscape, gravity 80 (Gravity.BOTTOM) is used with the bottom navigation
                // height as offset. getDimension's float is truncated by the int cast. Otherwise
                // the overlay's own gravity is used with offset 0.
                if (isLandscape) {
                    createLayoutParams = incomingCallOverlay.createLayoutParams(80, (int)context.getResources().getDimension(R.dimen.bottom_navigation_height));
                } else {
                    createLayoutParams = incomingCallOverlay.createLayoutParams(incomingCallOverlay.gravity, 0);
                }
                // WindowManager.addView throws if this root view is already added, so this case
                // must not run twice for the same overlay without removing the view first.
                incomingCallOverlay.getWindowManager().addView(incomingCallOverlay.getRootView(), createLayoutParams);
                return;
            case 7:
                QueuedTask.execute((QueuedTask) this.e);
                return;
            case 8:
                MakeCallActivity makeCallActivity = (MakeCallActivity) this.e;
                // Result code 1 is Activity.RESULT_FIRST_USER. It is set before finish() so the
                // caller receives it.
                makeCallActivity.setResult(1);
                makeCallActivity.finish();

                return;
            default:
                // Any d outside 0–8, including negative values, treats e as a ScheduledAction.
                ScheduledAction scheduledAction = (ScheduledAction) this.e;
                scheduledAction.perform();
        }
    }
}
