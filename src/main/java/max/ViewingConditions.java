/*
 * Computes, once in the static block, a default set of CAM16 viewing conditions from the D65 white
 * point and a luminance taken from DiagnosticUtils. The result is stored in an immutable holder.
 * The block converts the white point to cone responses and derives a clamped adaptation degree.
 * From these it computes per-channel white factors, a luminance adaptation factor and the white's
 * achromatic response. It then passes all of them positionally to the constructor.
 */
package max;

public final class ViewingConditions {

    public static final ViewingConditions defaultConditions;
    public final float adaptingLuminance;
    public final float achromaticResponse;
    public final float brightnessInducer;
    public final float chromaticInducer;
    public final float surroundImpact;
    public final float colorfulnessInducer;
    public final float[] rgbDFactors;
    public final float luminanceFactor;
    public final float fourthRootLuminanceFactor;
    public final float nonlinearity;

    public ViewingConditions(float adaptingLuminance,
            float achromaticResponse,
            float brightnessInducer,
            float chromaticInducer,
            float surroundImpact,
            float colorfulnessInducer,
            float[] rgbDFactors,
            float luminanceFactor,
            float fourthRootLuminanceFactor,
            float nonlinearity) {
        this.adaptingLuminance = adaptingLuminance;
        this.achromaticResponse = achromaticResponse;
        this.brightnessInducer = brightnessInducer;
        this.chromaticInducer = chromaticInducer;
        this.surroundImpact = surroundImpact;
        this.colorfulnessInducer = colorfulnessInducer;
        this.rgbDFactors = rgbDFactors;
        this.luminanceFactor = luminanceFactor;
        this.fourthRootLuminanceFactor = fourthRootLuminanceFactor;
        this.nonlinearity = nonlinearity;
    }

    static {
        float[] whitePoint = DiagnosticUtils.D65_WHITE_POINT;
        // The dark threshold is scaled into the local adaptingLuminance that drives the adaptation
        // and luminance factors below.
        float adaptingLuminance = (float) ((DiagnosticUtils.linearDarkThreshold()
                * 63.66197723675813d) / 100.0d);
        float luminanceFactor;
        float[][] multiplier = DiagnosticUtils.XYZ_TO_CAM16RGB;

        // f3, f4 and f5 are the rows of XYZ_TO_CAM16RGB applied to the white point.
        float f3 = (multiplier[0][0] * whitePoint[0])
                + (multiplier[0][1] * whitePoint[1])
                + (multiplier[0][2] * whitePoint[2]);
        float f4 =
                (multiplier[1][0] * whitePoint[0])
                        + (multiplier[1][1] * whitePoint[1])
                        + (multiplier[1][2] * whitePoint[2]);
        float f5 = (multiplier[2][0] * whitePoint[0])
                + (multiplier[2][1] * whitePoint[1])
                + (multiplier[2][2] * whitePoint[2]);
        // 1.0 is always at least 0.9, so f6 is always 0.69.
        float f6 = (double) 1.0f >=
                0.9d ? 0.69f : 0.655f;
        float f7 = 1.0f
                - ((float) Math.exp(((-adaptingLuminance) - 42.0f) / 92.0f)) * 0.2777778f;
        // Clamps f7 to the range 0 to 1.
        float f8 = f7 * (double) 1.0f > 1.0d ? 1.0f : f7 * (double) 1.0f < 0.0d ? 0.0f : f7 * 1.0f;
        // Each channel factor is f8 times 100 over that channel's white response, plus 1 minus f8;
        // rgbDFactors keeps them in f3, f4, f5 order.
        float f9 = ((100.0f / f4) * f8) + 1.0f - f8;
        float f10 = ((100.0f / f5) * f8) + 1.0f - f8;
        float f11 = ((100.0f / f3) * f8) + 1.0f - f8;
        float[] rgbDFactors = new float[]{f11, f9, f10};
        // With k = f12, luminanceFactor is k^4 times the luminance plus 0.1 times (1 - k^4)^2
        // times the cube root of 5 times the luminance.
        float f12 = 1.0f / ((5.0f * adaptingLuminance) + 1.0f);
        float f13 = f12 * f12 * f12 * f12;
        float f14 = 1.0f - f13;
        luminanceFactor = (f13 * adaptingLuminance) +
                (0.1f * f14 * f14 * ((float) Math.cbrt(adaptingLuminance * 5.0d)));
        // Ratio of the dark threshold to the white point's second component; this value, not the
        // local adaptingLuminance, is stored in the adaptingLuminance field.
        float f15 = (float) ((DiagnosticUtils.linearDarkThreshold() / whitePoint[1]));
        float sqrt =
                ((float) Math.sqrt(f15)) + 1.48f;
        float pow2 =
                0.725f / ((float) Math.pow(f15, 0.2d));
        float[] fArr5 = {(float) Math.pow((f11 * luminanceFactor * f3) / 100.0d, 0.42d),
                (float) Math.pow((f9 * luminanceFactor * f4) / 100.0d, 0.42d),
                (float) Math.pow((f10 * luminanceFactor * f5) / 100.0d, 0.42d)};
        // achromaticResponse below is 2 times the first of these, plus the second, plus 0.05 times
        // the third, all times pow2.
        float[] fArr6 = {(400.0f * fArr5[0]) / (fArr5[0] + 27.13f),
                (400.0f * fArr5[1]) / (fArr5[1] + 27.13f),
                (fArr5[2] * 400.0f) / (fArr5[2] + 27.13f)};
        // pow2 fills both inducer fields, colorfulnessInducer is 1, and the last field gets 1.48
        // plus the square root of f15.
        defaultConditions = new ViewingConditions(f15, ((fArr6[0] * 2.0f) + fArr6[1] +
                (fArr6[2] * 0.05f)) * pow2, pow2, pow2, f6,
                1.0f, rgbDFactors, luminanceFactor, (float) Math.pow(luminanceFactor, 0.25d),
                sqrt);
    }
}
