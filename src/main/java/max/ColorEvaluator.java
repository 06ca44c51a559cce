/*
 * Blends two ARGB colours packed as ints for an animator. Alpha is blended as it stands. Red,
 * green and blue are first raised to the power 2.2, then blended, then converted back.
 */
package max;

import android.animation.TypeEvaluator;

import io.sentry.android.core.r0;

public final class ColorEvaluator implements TypeEvaluator {

    public static final ColorEvaluator INSTANCE= new ColorEvaluator();

    @Override
    public final Object evaluate(float f, Object startValue, Object endValue) {
        int color2 = ((Integer)startValue).intValue();
        int color3 = ((Integer)endValue).intValue();
        // Each channel is taken out of its byte and scaled to 0..1. Only the three colour channels
        // get the 2.2 power.
        float a = ((float) (color2 >> 24 & 0xff)) / 255.0f;
        float r = (float) Math.pow(((float) (color2 >> 16 & 0xff)) / 255.0f, 2.2d);
        float g = (float) Math.pow(((float) (color2 >> 8 & 0xff)) / 255.0f, 2.2d);
        float b = (float) Math.pow(((float) (color2 & 0xff)) / 255.0f, 2.2d);
        float nextA = (float) (color3 >> 24 & 0xff) / 255.0f;

        // Interpolates in linear colour space, then converts back with gamma 1/2.2
        float scaleOffset= r0.c(nextA, a, f, a);
        float scaleOffset2 = r0.c((float) Math.pow(((float) (color3 >> 16 & 0xff)) / 255.0f, 2.2d), r, f, r);
        float scaleOffset3 = r0.c((float) Math.pow(((float) (color3 >> 8 & 0xff)) / 255.0f, 2.2d), g, f, g);
        float scaleOffset4 = r0.c((float) Math.pow(((float) (color3 & 0xff)) / 255.0f, 2.2d), b, f, b);
        // The exponent 0.4545... is 1/2.2, so it reverses the earlier expansion before scaling
        // back to 0..255. For example, a blended 0.5 becomes about 0.73, which is 186.
        float pow = ((float) Math.pow(scaleOffset2, 0.45454545454545453d)) * 255.0f;
        float pow2 = ((float) Math.pow(scaleOffset3, 0.45454545454545453d)) * 255.0f;
        // Each rounded channel goes back into its own byte of the ARGB int. The int is boxed
        // because TypeEvaluator returns Object.
        return Integer.valueOf((Math.round(scaleOffset * 255.0f) << 24) | (Math.round(pow) << 16) | (Math.round(pow2) << 8) | Math.round(((float) Math.pow(scaleOffset4, 0.45454545454545453d)) * 255.0f));
    }
}
