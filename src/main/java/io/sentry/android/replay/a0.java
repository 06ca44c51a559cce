/*
 * A lambda that creates a new 1×1 RGB_565 bitmap on every invoke; c0 uses the shared instance d as
 * the initializer of its lazy field r.
 */
package io.sentry.android.replay;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class a0 extends Lambda implements Function0 {
    public static final a0 d = new a0(0);

    @Override
    public final Object invoke() {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
    }

    public a0(int i) {
        super(i);
    }
}
