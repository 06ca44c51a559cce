package io.sentry.android.core;

import android.view.View;

import com.cysadex.overlay.ui.BaseOverlay;

/**
 * Runs one of the app's posted tasks, picked by d; e is that task's payload, cast to the type the
 * kind expects. Kind 2 hides a floating overlay (BaseOverlay.hide). The carousel (5) and the
 * password change screen (6) post kinds that are not written yet.
 */
public final class b implements Runnable {
    public final int d;
    public final Object e;

    public b(Object payload, int kind) {
        this.d = kind;
        this.e = payload;
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 2: {
                BaseOverlay overlay = (BaseOverlay) this.e;
                BaseOverlay.LOG.log(4, "Hide overlay");
                overlay.getRootView().setVisibility(View.GONE);
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown task kind " + this.d);
        }
    }
}
