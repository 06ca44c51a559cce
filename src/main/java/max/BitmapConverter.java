/*
 * Converts a Drawable into a Bitmap with the requested config, sized to fit maxDrawableSize under
 * the given Scale mode. A BitmapDrawable whose bitmap already has the target config is returned
 * unchanged in two cases: when safeRead is true, or when SizeUtils reports a scale factor of
 * exactly 1.0. In every other case the drawable is mutated, drawn onto a new bitmap at the scaled
 * size, and then given back its earlier bounds.
 */
package max;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import coil3.size.Scale;
import kotlin.math.MathKt;

public final class BitmapConverter {
    public static Bitmap toBitmap(Drawable drawable, Bitmap.Config config, Size maxDrawableSize, Scale mode, boolean safeRead) {
        if (drawable instanceof BitmapDrawable) {
            // A null or HARDWARE config is replaced by ARGB_8888, both here and when the bitmap is
            // created below. This makes the comparison use the same config that a new bitmap would
            // get.
            if (((BitmapDrawable) drawable).getBitmap().getConfig() == ((config == null || config == Bitmap.Config.HARDWARE) ? Bitmap.Config.ARGB_8888 : config)) {
                if (!safeRead) {
                    // The packed long holds the width in its upper 32 bits and the height in its
                    // lower 32. The next line unpacks it that way.
                    long sizeLong = SizeUtils.resolveBounds(((BitmapDrawable) drawable).getBitmap().getWidth(), ((BitmapDrawable) drawable).getBitmap().getHeight(), maxDrawableSize, mode, Size.ZERO);
                    if (SizeUtils.scaleFactor(((BitmapDrawable) drawable).getBitmap().getWidth(), ((BitmapDrawable) drawable).getBitmap().getHeight(), (int) (sizeLong >> 32), (int) (sizeLong & 0xFFFFFFFFL), mode) == 1.0) {
                        return ((BitmapDrawable) drawable).getBitmap();
                    }
                } else {
                    return ((BitmapDrawable) drawable).getBitmap();
                }
            }
        }
        // mutate() gives this drawable its own state, so the setBounds calls below do not touch
        // other drawables that share its constant state.
        Drawable newDrawable = drawable.mutate();
        int intrinsicWidth = DrawableSizes.getDrawableWidth(newDrawable);

        // A width or height of zero or less, such as -1, falls back to 512 pixels.
        int width = 512;
        if (intrinsicWidth <= 0) {
            intrinsicWidth = width;
        }
        int intrinsicHeight = DrawableSizes.getDrawableHeight(newDrawable);
        if (intrinsicHeight <= 0) {
            intrinsicHeight = width;
        }
        long size = SizeUtils.resolveBounds(intrinsicWidth, intrinsicHeight, maxDrawableSize, mode, Size.ZERO);
        // Example: an intrinsic size of 1000x500 with a factor of 0.5 rounds to a 500x250 bitmap.
        double factor = SizeUtils.scaleFactor(intrinsicWidth, intrinsicHeight, (int) (size >> 32), (int) (size & 0xFFFFFFFFL), mode);
        int scaledWidth = MathKt.roundToInt(intrinsicWidth * factor);
        int scaledHeight = MathKt.roundToInt(intrinsicHeight * factor);
        Bitmap bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, (config == null || config == Bitmap.Config.HARDWARE) ? Bitmap.Config.ARGB_8888 : config);
        // The bounds are copied into ints before setBounds because getBounds may return the
        // drawable's own Rect object, which setBounds would overwrite.
        Rect bounds = newDrawable.getBounds();
        int restoreLeft = bounds.left;
        int restoreTop = bounds.top;
        int restoreRight = bounds.right;
        int restoreBottom = bounds.bottom;
        newDrawable.setBounds(0, 0, scaledWidth, scaledHeight);
        Canvas canvas = new Canvas(bitmap);
        newDrawable.draw(canvas);
        // Restores the caller's bounds, so drawing into the bitmap leaves the drawable's layout as
        // it was.
        newDrawable.setBounds(restoreLeft, restoreTop, restoreRight, restoreBottom);
        return bitmap;
    }
}
