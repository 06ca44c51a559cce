/*
 * Receives the result of a chat contact deletion as an integer code. On success it logs the
 * deletion, and when finishOnSuccess is set it also tracks an analytics event and closes the
 * hosting activity. The code is used as an index into Result.values(), so a code outside that
 * range throws.
 */
package com.cysadex.contacts.frontend;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;

import max.Result;
import max.Analytics;
import kotlin.Lazy;
import kotlin.collections.MapsKt;
import kotlin.Pair;

public final class ChatContactDeleteReceiver extends ResultReceiver {
    public final boolean finishOnSuccess;
    public final FragmentActivity host;

    public ChatContactDeleteReceiver(boolean z, FragmentActivity fragmentActivity, Handler handler) {
        super(handler);
        this.finishOnSuccess = z;
        this.host = fragmentActivity;
    }

    @Override // android.os.ResultReceiver
    public final void onReceiveResult(int i, Bundle bundle) {
        // Non-success results fall through silently, so nothing is logged, tracked or finished.
        if (Result.values()[i].isSuccess()) {
            DeleteContactDialogFragment.LOG.log(4, "Chat contact deleted");
            // Tracking happens whenever finishOnSuccess is true, even if host is null; a null host
            // only skips finish().
            if (this.finishOnSuccess) {
                ((Analytics) ((Lazy) DeleteContactDialogFragment.userSessionHolder).getValue()).tracker
                        .track("User - Contacts - Delete contact",
                        MapsKt.mapOf(new Pair<>("Type", "IM"), new Pair<>("Result", "Success")));
                FragmentActivity fragmentActivity = this.host;
                if (fragmentActivity != null) {
                    fragmentActivity.finish();
                }
            }
        }
    }
}
