/*
 * Holds a Handler bound to the main looper, so posted work runs on the UI thread.
 */
package io.sentry.android.core;

import android.os.Handler;
import android.os.Looper;

public final class k1 {

    public final Handler a;

    public k1() {
        this.a = new Handler(Looper.getMainLooper());
    }
}
