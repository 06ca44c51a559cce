/*
 * Color math on packed ARGB ints: converting CIE XYZ to sRGB, alpha-compositing one color over
 * another, and replacing a color's alpha byte. compositeColors computes the combined alpha first
 * and passes it to compositeComponent for each of red, green and blue.
 */
package max;

import android.graphics.Color;

public final class ColorUtils {
    /**
     * Has no initial value, so get() returns null on a thread until that thread calls set.
     */
    public static final ThreadLocal<double[]> threadTemp;
    
    static {
        threadTemp = new ThreadLocal<double[]>();
    }
    
    // Converts CIE XYZ values to an sRGB color.
    public static int xyzToColor(final double x, final double y, final double z) {
        // The matrix gives linear sRGB from inputs on a 0 to 100 scale, and the division by 100
        // brings the result to 0 to 1.
        final double r = (-0.4986 * z + (-1.5372 * y + 3.2406 * x)) / 100.0;
        final double g = (0.0415 * z + (1.8758 * y + -0.9689 * x)) / 100.0;
        final double b = (1.057 * z + (-0.204 * y + 0.0557 * x)) / 100.0;
        // sRGB encoding is linear below 0.0031308 and a 1/2.4 power above it. For example, linear
        // 0.002 gives 0.02584, which scales to round(6.59) = 7.
        final double redGamma = (r > 0.0031308) ? (Math.pow(r, 0.4166666666666667) * 1.055 - 0.055) : (r * 12.92);
        final double greenGamma = (g > 0.0031308) ? (Math.pow(g, 0.4166666666666667) * 1.055 - 0.055) : (g * 12.92);
        final double blueGamma = (b > 0.0031308) ? (Math.pow(b, 0.4166666666666667) * 1.055 - 0.055) : (b * 12.92);
        final int i = (int)Math.round(redGamma * 255.0);
        int red;
        // Out-of-gamut values are clamped to 0 to 255 before packing.
        if (i < 0) {
            red = 0;
        }
        else {
            red = Math.min(i, 255);
        }
        final int j = (int)Math.round(greenGamma * 255.0);
        int green;
        if (j < 0) {
            green = 0;
        }
        else {
            green = Math.min(j, 255);
        }
        final int k = (int)Math.round(blueGamma * 255.0);
        int blue;
        if (k < 0) {
            blue = 0;
        }
        else {
            blue = Math.min(k, 255);
        }
        return Color.rgb(red, green, blue);
    }
    
    public static int compositeColors(final int foreground, final int background) {
        final int backgroundAlpha = Color.alpha(background);
        final int foregroundAlpha = Color.alpha(foreground);
        // Result alpha is 255 minus the product of the two transparencies over 255. For example,
        // 128 over 128 gives 255 - 127*127/255 = 255 - 63 = 192 with integer division.
        final int alpha = 255 - (255 - foregroundAlpha) * (255 - backgroundAlpha) / 255;
        return Color.argb(alpha, compositeComponent(Color.red(foreground), foregroundAlpha, Color.red(background), backgroundAlpha, alpha),
                compositeComponent(Color.green(foreground), foregroundAlpha, Color.green(background), backgroundAlpha, alpha),
                compositeComponent(Color.blue(foreground), foregroundAlpha, Color.blue(background), backgroundAlpha, alpha));
    }
    
    public static int compositeComponent(final int foregroundComponent, final int foregroundAlpha, final int backgroundComponent, final int backgroundAlpha, final int alpha) {
        // When both colors are fully transparent, alpha is 0, and returning 0 avoids dividing by
        // zero.
        if (alpha == 0) {
            return 0;
        }
        // The background is weighted by its alpha and by the foreground's transparency, the
        // foreground by its own alpha, and the sum is normalized by the result alpha. Red 255 at
        // alpha 128 over opaque red 0 gives 255*255*128/(255*255) = 128.
        return ((255 - foregroundAlpha) * (backgroundComponent * backgroundAlpha) + foregroundComponent * 255 * foregroundAlpha) / (alpha * 255);
    }
    
    public static int setAlphaComponent(int color, int alpha) {
        if (0 <= alpha && 255 >= alpha) {
            // Keeps the RGB bytes and puts alpha in the top byte, so color 0xFF112233 with alpha
            // 0x80 gives 0x80112233.
            color = (color & 0xFFFFFF);
            alpha <<= 24;
            return color | alpha;
        }
        throw new IllegalArgumentException("alpha must be between 0 and 255.");
    }
}
