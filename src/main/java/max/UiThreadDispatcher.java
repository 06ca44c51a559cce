/*
 * Reacts to each audio route change by posting work, built from the in-call activity and the new
 * route, onto that activity's UI thread through runOnUiThread.
 */
package max;

import com.cysadex.call.frontend.InCallActivity;

public final class UiThreadDispatcher implements AudioManagerWrapper.Listener {

    public final InCallActivity activity;

    public UiThreadDispatcher(InCallActivity inCallActivity) {
        this.activity = inCallActivity;
    }

    @Override
    public final void onRouteChanged(AudioRoute audioRoute) {
        Logger2 logger = InCallActivity.LOG;
        InCallActivity inCallActivity = this.activity;
        inCallActivity.runOnUiThread(new io.sentry.android.core.p(3, inCallActivity, audioRoute));
    }
}
