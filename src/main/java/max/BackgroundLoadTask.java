/*
 * Runs the ring-text build of a CallManagerRingFragment off the main thread, passing in the
 * fragment's ring configuration and this task so the build can refer back to it. It always returns
 * null.
 */
package max;

import android.os.AsyncTask;

public final class BackgroundLoadTask extends AsyncTask {
    public final CallManagerRingFragment fragment;

    public BackgroundLoadTask(CallManagerRingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            CallManagerRingFragment callManagerRingFrag = this.fragment;
            BackgroundLoadTask backgroundTask = this;
            CallManagerRingFragment.buildRingText(callManagerRingFrag, callManagerRingFrag.getModel().getRingConfiguration(), backgroundTask);
        } catch (StateUnavailableException ignored) {
        } catch (IllegalStateException e) {
            // An IllegalStateException is logged at level 5 rather than rethrown, and a
            // StateUnavailableException is dropped without logging.
            CallManagerRingFragment.LOG.log(5, "Async task in illegal state - probably due to rotation");
        }
        return null;
    }
}
