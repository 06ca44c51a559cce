/*
 * Measures drawables, preferring the real pixel size of a BitmapDrawable's bitmap and otherwise
 * using the drawable's intrinsic size. It also holds bitmap config constants.
 */
package max;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableSizes {
    public static final Bitmap.Config[] PREFERRED_CONFIGS = {Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16};
    
    public static final Bitmap.Config HARDWARE_CONFIG = Bitmap.Config.HARDWARE;

    public static final int getDrawableWidth(Drawable drawable) {
        Bitmap bitmap;
        BitmapDrawable bitmapDrawable = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
        // A BitmapDrawable with no bitmap, or any other drawable, uses getIntrinsicWidth, which is
        // -1 when the drawable has no intrinsic size. Height follows the same rule.
        return (bitmapDrawable == null || (bitmap = bitmapDrawable.getBitmap()) == null) ? drawable.getIntrinsicWidth() : bitmap.getWidth();
    }

    public static final int getDrawableHeight(Drawable drawable) {
        Bitmap bitmap;
        BitmapDrawable bitmapDrawable = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
        return (bitmapDrawable == null || (bitmap = bitmapDrawable.getBitmap()) == null) ? drawable.getIntrinsicHeight() : bitmap.getHeight();
    }
}
