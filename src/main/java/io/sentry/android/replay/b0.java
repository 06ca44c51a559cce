/*
 * A lambda that builds a Canvas drawing onto the recorder's lazy r bitmap, which forces that lazy
 * value on first use; c0 stores it as its lazy t_2.
 */
package io.sentry.android.replay;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class b0 extends Lambda implements Function0 {
    public final c0 d;

    public b0(c0 recorder) {
        super(0);
        this.d = recorder;
    }

    @Override
    public final Object invoke() {
        return new Canvas((Bitmap) ((Lazy) this.d.r).getValue());
    }
}
