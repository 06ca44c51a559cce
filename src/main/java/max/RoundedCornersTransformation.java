/*
 * Bitmap transformation that scales a source image to fill a target size and draws it into a new
 * bitmap with rounded corners. The constructor applies one radius to all four corners and builds a
 * cache key from the class name and the radii. transform works out the output size, builds a
 * shader matrix that scales and centers the source, and then draws either one round rect or a path
 * with a radius per corner.
 */
package max;

import coil3.size.Scale;
import kotlin.math.MathKt;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class RoundedCornersTransformation extends BitmapTransformation {
    public final float bottomLeftRadius;
    public final float bottomRightRadius;
    /**
     * The key embeds every radius, so outputs with different radii are cached under different
     * keys.
     */
    public final String cacheKey;
    public final float topLeftRadius;
    public final float topRightRadius;

    public RoundedCornersTransformation(float radius) {
        this.topLeftRadius = radius;
        this.topRightRadius = radius;
        this.bottomRightRadius = radius;
        this.bottomLeftRadius = radius;
        // Rejects a negative radius, and NaN too, because every comparison with NaN is false. For
        // example, -1 throws IllegalArgumentException.
        if (radius >= 0.0f && radius >= 0.0f && radius >= 0.0f && radius >= 0.0f) {
            // For radius 8 the key is the qualified class name followed by "-8.0,8.0,8.0,8.0".
            this.cacheKey = Reflection.getOrCreateKotlinClass(RoundedCornersTransformation.class).getQualifiedName() + "-" + radius + ","
                    + radius + "," + radius + "," + radius;
            return;
        }
        throw new IllegalArgumentException("All radii must be >= 0.");
    }

    @Override
    public final String getCacheKey() {
        return this.cacheKey;
    }

    @Override
    public final Bitmap transform(Bitmap bitmap, Size size) {
        float width;
        float height;
        // Output size packed as (width << 32) | height
        long calculateResizeLongSize;
        // Size.ZERO keeps the source bitmap's own width and height.
        if (Intrinsics.areEqual(size, Size.ZERO)) {
            calculateResizeLongSize = SharedUtils.packInts(bitmap.getWidth(), bitmap.getHeight());
        } else {
            Dimension targetWidth = size.width;
            Dimension targetHeight = size.height;
            // When both sides are given in pixels that exact size is used, even if its aspect
            // ratio differs from the source; the FILL scale below crops the overflow.
            if (targetWidth instanceof Dimension.Pixels && targetHeight instanceof Dimension.Pixels) {
                calculateResizeLongSize = SharedUtils.packInts(((Dimension.Pixels) targetWidth).px,
                        ((Dimension.Pixels) targetHeight).px);
            } else {
                // Integer.MIN_VALUE is passed for a side not given in pixels, and the output keeps
                // the source's aspect ratio scaled by the returned factor. For example, a 400×200
                // source with factor 0.5 yields 200×100.
                double multiplier = SizeUtils.scaleFactor(bitmap.getWidth(), bitmap.getHeight(),
                        targetWidth instanceof Dimension.Pixels ? ((Dimension.Pixels) targetWidth).px : Integer.MIN_VALUE,
                        targetHeight instanceof Dimension.Pixels ? ((Dimension.Pixels) targetHeight).px : Integer.MIN_VALUE,
                        Scale.FILL);
                calculateResizeLongSize = SharedUtils.packInts(MathKt.roundToInt(bitmap.getWidth() * multiplier),
                        MathKt.roundToInt(multiplier * bitmap.getHeight()));
            }
        }
        // Width comes from the upper 32 bits; the 4294967295L mask (0xFFFFFFFF) keeps only the
        // lower 32 bits for the height.
        int outWidth = (int) (calculateResizeLongSize >> 32);
        int outHeight = (int) (calculateResizeLongSize & 4294967295L);
        Bitmap.Config config = bitmap.getConfig();
        // getConfig can return null for formats without a public config, so ARGB_8888 is used as
        // the fallback.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap createBitmap = Bitmap.createBitmap(outWidth, outHeight, config);
        Canvas canvas = new Canvas(createBitmap);
        Matrix matrix = new Matrix();
        // The translation centers the scaled source, so any overflow is cropped equally on both
        // sides. For example, a 400×200 source at scale 0.5 into 100×100 draws 200×100 shifted by
        // −50 horizontally and 0 vertically.
        float scale = (float) SizeUtils.scaleFactor(bitmap.getWidth(), bitmap.getHeight(), outWidth, outHeight, Scale.FILL);
        matrix.setTranslate((outWidth - (bitmap.getWidth() * scale)) / 2.0f, (outHeight - (bitmap.getHeight() * scale)) / 2.0f);
        matrix.preScale(scale, scale);
        // 3 combines ANTI_ALIAS_FLAG (1) and FILTER_BITMAP_FLAG (2), which smooth both the edges
        // and the scaled pixels.
        Paint paint = new Paint(3);
        // CLAMP repeats the edge pixels wherever the drawn area extends past the scaled bitmap.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);
        float topLeft = this.topLeftRadius;
        float topRight = this.topRightRadius;
        float bottomRight = this.bottomRightRadius;
        float bottomLeft = this.bottomLeftRadius;
        if (topLeft == topRight && topRight == bottomLeft && bottomLeft == bottomRight) {
            width = outWidth;
            height = outHeight;
            canvas.drawRoundRect(0.0f, 0.0f, outWidth, outHeight, topLeft, topLeft, paint);
        } else {
            width = outWidth;
            height = outHeight;
            // Path.addRoundRect expects x/y radius pairs in clockwise order starting at the
            // top-left corner.
            float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            RectF rectF = new RectF(0.0f, 0.0f, width, height);
            Path path = new Path();
            path.addRoundRect(rectF, radii, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
        return createBitmap;
    }
}
