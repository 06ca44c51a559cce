/*
 * Maps an input fraction in (0, 1) onto a table of output values, clamping inputs at or beyond the
 * ends to 0 and 1. It finds the table segment that holds the input and passes that segment's two
 * neighbouring entries and the local fraction to scaleOffset.
 */
package max;

import android.view.animation.Interpolator;

import io.sentry.android.core.CryptoFunctionDispatcher;

public abstract class ArrayInterpolator implements Interpolator {
    public final float[] table;
    public final float step;

    public ArrayInterpolator(float[] values) {
        this.table = values;
        this.step = 1.0f / (values.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        if (f >= 1.0f) {
            return 1.0f;
        }
        if (f <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.table;
        // The segment index is capped at length - 2 so that min + 1 is always in range; with 5
        // values, f = 0.6 gives index 2 and local fraction 0.4.
        int min = Math.min((int) ((values.length - 1) * f), values.length - 2);
        float step = this.step;
        return CryptoFunctionDispatcher.scaleOffset(values[min + 1], values[min], (f - (min * step)) / step, values[min]);
    }
}
