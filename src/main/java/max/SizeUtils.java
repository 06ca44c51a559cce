/*
 * Size arithmetic for image scaling: turning a requested size into pixel width and height clamped
 * to pixel bounds, and computing the scale factor between two sizes for a scale mode.
 */
package max;

import coil3.size.Scale;
import kotlin.jvm.internal.Intrinsics;

public final class SizeUtils {
    public static final long resolveBounds(int i, int i2, Size size, Scale scaleMode, Size bounds) {
        int width = i;
        int height = i2;
        // Size.ZERO keeps i and i2; otherwise non-pixel dimensions become MIN_VALUE or MAX_VALUE
        // by scale mode, and these sentinels are never clamped below.
        if (!Intrinsics.areEqual(size, Size.ZERO)) {
            width = resolveDimension(size.width, scaleMode);
            height = resolveDimension(size.height, scaleMode);
        }
        Dimension boundsWidth = bounds.width;
        Dimension boundsHeight = bounds.height;
        if ((boundsWidth instanceof Dimension.Pixels) && width != Integer.MIN_VALUE && width != Integer.MAX_VALUE && width > ((Dimension.Pixels) boundsWidth).px) {
            width = ((Dimension.Pixels) boundsWidth).px;
        }
        if ((boundsHeight instanceof Dimension.Pixels) && height != Integer.MIN_VALUE && height != Integer.MAX_VALUE && height > ((Dimension.Pixels) boundsHeight).px) {
            height = ((Dimension.Pixels) boundsHeight).px;
        }
        return SharedUtils.packInts(width, height);
    }

    /**
     * Ratios are target over source per axis: from 100x50 to 200x200 gives 2.0 and 4.0, so ordinal
     * 0 picks 4.0 and ordinal 1 picks 2.0; any other ordinal throws.
     */
    public static final double scaleFactor(int i, int i2, int i3, int i4, Scale scaleMode) {
        double d = (double) i3 / i;
        double d2 = (double) i4 / i2;
        int iOrdinal = scaleMode.ordinal();
        if (iOrdinal == 0) {
            return Math.max(d, d2);
        }
        if (iOrdinal == 1) {
            return Math.min(d, d2);
        }
        throw new AppRuntimeException2();
    }

    public static int resolveDimension(Dimension dimension, Scale scaleMode) {
        if (dimension instanceof Dimension.Pixels) {
            return ((Dimension.Pixels) dimension).px;
        }
        int iOrdinal = scaleMode.ordinal();
        if (iOrdinal == 0) {
            return Integer.MIN_VALUE;
        }
        if (iOrdinal == 1) {
            return Integer.MAX_VALUE;
        }
        throw new AppRuntimeException2();
    }
}
