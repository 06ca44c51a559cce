package io.sentry.android.core;

import android.view.View;

import com.cysadex.overlay.ui.BaseOverlay;

/**
 * Runs one of the app's posted tasks, picked by d; e is that task's payload, cast to the type the
 * kind expects. Kind 2 hides a floating overlay (BaseOverlay.hide), kind 6 tells the expired
 * password screen's change. The carousel (5) posts a kind that is not written yet.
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
            case 6: {
                // guess: the expired password's change tells of its success; OK closes the screen (DialogClickListener3 kind 2).
                android.app.Activity activity = (com.cysadex.login.changepassword.ChangeExpiredPasswordActivity) this.e;
                new androidx.appcompat.app.AlertDialog.Builder(activity).setTitle(com.cysadex.cp.DTAC_16383.R.string.change_password_success_title)
                        .setMessage(com.cysadex.cp.DTAC_16383.R.string.change_password_success).setCancelable(false)
                        .setPositiveButton(com.cysadex.cp.DTAC_16383.R.string.global_OK, new max.DialogClickListener3(activity, 2)).show();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown task kind " + this.d);
        }
    }
}
