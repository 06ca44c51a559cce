package max;

import android.graphics.Color;

public final class Cam16Color {
    /**
     * aStar and bStar are M*·cos(h) and M*·sin(h), where M* = ln(1 + 0.0228·M)·43.85965 and M is
     * colorfulness; 43.85965 is 1/0.0228.
     */
    public final float aStar;
    public final float bStar;
    /**
     * Holds 1.7·J/(1 + 0.007·J), not the raw brightness Q. For example, J = 50 gives 85/1.35 ≈
     * 62.96.
     */
    public final float brightness;
    public final float chroma;
    public final float hue;
    public final float lightness;

    public Cam16Color(float hue, float chroma, float lightness, float brightness, float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    /**
     * Only the red, green and blue channels are read, so the alpha of the input has no effect.
     */
    public static Cam16Color fromColor(int color) {
        ViewingConditions conditions = ViewingConditions.defaultConditions;
        // Linear sRGB -> XYZ
        float red = DiagnosticUtils.linearized(Color.red(color));
        float green = DiagnosticUtils.linearized(Color.green(color));
        float blue = DiagnosticUtils.linearized(Color.blue(color));
        float[][] rgbToXyz = DiagnosticUtils.RGB_TO_XYZ;
        float[] xRow = rgbToXyz[0];
        float x = xRow[0] * red + xRow[1] * green + xRow[2] * blue;
        float[] yRow = rgbToXyz[1];
        float y = yRow[0] * red + yRow[1] * green + yRow[2] * blue;
        float[] zRow = rgbToXyz[2];
        float z = red * zRow[0] + green * zRow[1] + blue * zRow[2];
        // XYZ -> cone responses
        float[][] xyzToCone = DiagnosticUtils.XYZ_TO_CAM16RGB;
        float[] rRow = xyzToCone[0];
        float coneR = rRow[0] * x + rRow[1] * y + rRow[2] * z;
        float[] gRow = xyzToCone[1];
        float coneG = gRow[0] * x + gRow[1] * y + gRow[2] * z;
        float[] bRow = xyzToCone[2];
        float coneB = x * bRow[0] + y * bRow[1] + z * bRow[2];
        float[] rgbDFactors = conditions.rgbDFactors;
        float flRoot = conditions.fourthRootLuminanceFactor;
        float surroundImpact = conditions.surroundImpact;
        float achromaticResponse = conditions.achromaticResponse;
        // Chromatic adaptation and post-adaptation compression
        float rD = rgbDFactors[0] * coneR;
        float gD = rgbDFactors[1] * coneG;
        float bD = rgbDFactors[2] * coneB;
        float fl = conditions.luminanceFactor;
        // Compression is applied to the magnitude and the sign is restored on the next lines, so
        // negative cone responses map symmetrically to negative adapted responses.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
        double bAValue = bA;
        // redGreen and yellowBlue are the opponent coordinates whose angle gives the hue; u feeds
        // the chroma denominator and p2 feeds the achromatic signal.
        float redGreen = (float) (gA * -12.0 + rA * 11.0 + bAValue) / 11.0F;
        float yellowBlue = (float) (rA + gA - bAValue * 2.0) / 9.0F;
        float gATimes20 = gA * 20.0F;
        float u = (21.0F * bA + (rA * 20.0F + gATimes20)) / 20.0F;
        float p2 = (rA * 40.0F + gATimes20 + bA) / 20.0F;
        // atan2 returns degrees in (-180, 180], and the branch below maps this into [0, 360). For
        // example, -90 becomes 270.
        float hue = (float) Math.atan2(yellowBlue, redGreen) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        // J is 100·(p2·brightnessInducer / achromaticResponse) raised to
        // nonlinearity·surroundImpact, so black (p2 = 0) gives J = 0.
        float j = (float) Math.pow(p2 * conditions.brightnessInducer / achromaticResponse, conditions.nonlinearity * surroundImpact) * 100.0F;
        Math.sqrt(j / 100.0F);
        float achromaticPlus4 = achromaticResponse + 4.0F;
        // Hues below 20.14 get 360 added before the eccentricity term 0.25·(cos(h + 2) + 3.8) is
        // taken.
        // guess: chromaticInduction and backgroundInduction are the tree's chromaticInducer and colorfulnessInducer
        // (the CAM16 Ncb·Nc product; ViewingConditions holds n in its first field).
        float t = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * conditions.chromaticInducer * conditions.colorfulnessInducer
                * (float) Math.sqrt(yellowBlue * yellowBlue + redGreen * redGreen) / (u + 0.305F);
        // Combines the adaptingLuminance factor with t^0.9. Chroma is then this factor scaled by
        // sqrt(J/100), so J = 0 yields zero chroma whatever t is.
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, conditions.adaptingLuminance), 0.73) * (float) Math.pow(t, 0.9);
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        Math.sqrt(alpha * surroundImpact / achromaticPlus4);
        // flRoot·chroma is the colorfulness M, which is compressed logarithmically into M*.
        float mstar = (float) Math.log(flRoot * chroma * 0.0228F + 1.0F) * 43.85965F;
        double hueRadiansValue = hueRadians;
        float aStar = mstar * (float) Math.cos(hueRadiansValue);
        float bStar = mstar * (float) Math.sin(hueRadiansValue);
        // The brightness slot receives the UCS lightness derived from J, not a separate Q value.
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), aStar, bStar);
    }

    /**
     * Uses the default conditions and does not validate or wrap its inputs; hue is taken in
     * degrees as given.
     */
    public static Cam16Color fromJch(float j, float chroma, float hue) {
        ViewingConditions conditions = ViewingConditions.defaultConditions;
        float surroundImpact = conditions.surroundImpact;
        double jRatio = j / 100.0;
        Math.sqrt(jRatio);
        float achromaticPlus4 = conditions.achromaticResponse + 4.0F;
        // m is the colorfulness M = fourthRootLuminanceFactor·chroma, which feeds M* exactly as in
        // fromColor.
        float m = conditions.fourthRootLuminanceFactor * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(jRatio) * conditions.surroundImpact / achromaticPlus4);
        float mstar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float aStar = mstar * (float) Math.cos(hueRadians);
        float bStar = mstar * (float) Math.sin(hueRadians);
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), aStar, bStar);
    }

    /**
     * Rebuilds a color from hue, chroma and lightness only, under the conditions passed in, which
     * need not be the defaults used to create this instance. Despite the method name, the result
     * is the packed int color from xyzToColor.
     */
    public final int toXyz(ViewingConditions conditions) {
        float chroma = this.chroma;
        float lightness = this.lightness;
        double lightnessValue;
        float alpha;
        // When chroma or J is zero, alpha is set to 0. This avoids dividing by sqrt(0) when J is
        // 0, and it makes t and gamma zero, so a = b = 0 and the result is achromatic.
        if (chroma != 0.0 && (lightnessValue = lightness) != 0.0) {
            alpha = chroma / (float) Math.sqrt(lightnessValue / 100.0);
        } else {
            alpha = 0.0F;
        }
        double alphaValue = alpha;
        float adaptingLuminance = conditions.adaptingLuminance;
        float fl = conditions.luminanceFactor;
        // Reverses the forward chroma step: t = (alpha / (1.64 −
        // 0.29^adaptingLuminance)^0.73)^(1/0.9), where 1.1111 is 1/0.9.
        float t = (float) Math.pow(alphaValue / Math.pow(1.64 - Math.pow(0.29, adaptingLuminance), 0.73), 1.1111111111111112);
        double hueRadians = hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        // Reverses the J formula: the achromatic response A =
        // achromaticResponse·(J/100)^(1/(surroundImpact·nonlinearity)).
        float ac = conditions.achromaticResponse * (float) Math.pow(lightness / 100.0, 1.0 / conditions.surroundImpact / conditions.nonlinearity);
        float p1 = eHue * 3846.1538F * conditions.chromaticInducer * conditions.colorfulnessInducer;
        float p2 = ac / conditions.brightnessInducer;
        float hSin = (float) Math.sin(hueRadians);
        float hCos = (float) Math.cos(hueRadians);
        // gamma is the length of the (a, b) opponent vector recovered from t, the hue eccentricity
        // term and p2; a and b are its components along the hue angle.
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hSin + (11.0F * t * hCos + p1 * 23.0F));
        float a = hCos * gamma;
        float b = gamma * hSin;
        float p2Scaled = p2 * 460.0F;
        // Recovers the three post-adaptation cone responses as fixed linear combinations of p2, a
        // and b.
        float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
        // Undo the post-adaptation compression
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float signum = Math.signum(rA);
        float flInverse = 100.0F / fl;
        float rC = signum * flInverse * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flInverse * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flInverse * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbDFactors = conditions.rgbDFactors;
        // Dividing by the D factors undoes the chromatic adaptation applied in fromColor before
        // mapping back to XYZ.
        float rF = rC / rgbDFactors[0];
        float gF = gC / rgbDFactors[1];
        float bF = bC / rgbDFactors[2];
        float[][] coneToXyz = DiagnosticUtils.CAM16RGB_TO_XYZ;
        float[] xRow = coneToXyz[0];
        float x = xRow[0] * rF + xRow[1] * gF + xRow[2] * bF;
        float[] yRow = coneToXyz[1];
        float y = yRow[0] * rF + yRow[1] * gF + yRow[2] * bF;
        float[] zRow = coneToXyz[2];
        float z = rF * zRow[0] + gF * zRow[1] + bF * zRow[2];
        return ColorUtils.xyzToColor(x, y, z);
    }
}
