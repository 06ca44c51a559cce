/*
 * Drawable subclass holding static helpers that grow a shadow offset to cover rounded corners of a
 * given radius.
 */
package max;

import android.graphics.drawable.Drawable;

public final class ShadowDrawable extends Drawable {
    public static final double COS_45 = Math.cos(Math.toRadians(45.0));

    public static float scaleOffset(float offset, float radius, boolean addPaddingForCornerShadow) {
        if (addPaddingForCornerShadow) {
            // Adds the part of the radius a 45° corner leaves uncovered. For example, offset 4 and
            // radius 10 give 4 + 0.293 × 10 ≈ 6.93.
            return (float) (offset + (1 - COS_45) * radius);
        }
        return offset;
    }

    public static float scaleFactor(float offset, float radius, boolean addPaddingForCornerShadow) {
        if (addPaddingForCornerShadow) {
            // Same corner term, but the offset is first scaled by 1.5. For example, offset 4 and
            // radius 10 give 6 + 2.93 ≈ 8.93.
            return (float) ((offset * 1.5f) + (1 - COS_45) * radius);
        }
        return offset * 1.5f;
    }

}
