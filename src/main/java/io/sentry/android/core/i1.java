/*
 * A timer task that fires after the app has stayed in the background. It stops replay, closing the
 * hub first when the owner's q flag is set.
 */
package io.sentry.android.core;

import java.util.TimerTask;

import max.HubDelegate;

public final class i1 extends TimerTask {

    public final j1 d;

    public i1(j1 owner) {
        this.d = owner;
    }

    @Override
    public final void run() {
        final j1 owner = this.d;

        final HubDelegate hub = owner.p;

        if (owner.q) {
            hub.close();
        }
        hub.getOptions().getReplayController().stop();
    }
}
