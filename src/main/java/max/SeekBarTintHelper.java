/*
 * Rebuilds a seek bar's indeterminate and progress drawables, read from styled attributes, so
 * bitmap images tile horizontally inside rounded shapes. loadAttributes reads both drawables and
 * hands them to tileDrawable. tileDrawable walks WrappingDrawable and LayerDrawable trees
 * recursively and replaces each BitmapDrawable with a ShapeDrawable painted by a repeating
 * BitmapShader. When clipping is requested, that shape is wrapped in a ClipDrawable so only the
 * part covered by the drawable level shows. cachedBitmap keeps the first bitmap met during the
 * walk.
 */
package max;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.AbsSeekBar;

public class SeekBarTintHelper {
    /**
     * The index order is relied on below: getDrawable(0) reads the indeterminate drawable and
     * getDrawable(1) the progress one.
     */
    public static final int[] PROGRESS_ATTRS = {
        android.R.attr.indeterminateDrawable, 
        android.R.attr.progressDrawable
    };
    
    public Bitmap cachedBitmap;
    
    public final AbsSeekBar seekBar;

    public SeekBarTintHelper(AbsSeekBar view) {
        this.seekBar = view;
    }

    public void loadAttributes(AttributeSet attributeSet, int i) {
        int numberOfFrames;
        int i2;
        AbsSeekBar absSeekBar = seekBar;
        StyledAttributes e = 
            StyledAttributes.obtain(
                absSeekBar.getContext(), 
                attributeSet, 
                PROGRESS_ATTRS, i); 

        Drawable c = e.getDrawable(0);
        if (c != null) {
            // Only an animated indeterminate drawable is rebuilt. Each frame is tiled with
            // clipping on and set to level 10000, the top of the Drawable level range, so its clip
            // shows the whole frame. One-shot mode and per-frame durations are copied.
            if (c instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) c;
                numberOfFrames = animationDrawable.getNumberOfFrames();
                AnimationDrawable animationDrawable2 = new AnimationDrawable();
                animationDrawable2.setOneShot(animationDrawable.isOneShot());
                for (i2 = 0; i2 < numberOfFrames; i2++) {
                    Drawable tileDrawable = 
                        tileDrawable(animationDrawable.getFrame(i2), true);
                    tileDrawable.setLevel(10000);
                    animationDrawable2.addFrame(tileDrawable, animationDrawable.getDuration(i2));
                }
                animationDrawable2.setLevel(10000);
                c = animationDrawable2;
            }
            // A non-animated indeterminate drawable is set as it is, without tiling.
            absSeekBar.setIndeterminateDrawable(c);
        }
        Drawable c2 = e.getDrawable(1);
        if (c2 != null) {
            // Passed with clipping off; inside a LayerDrawable, only progress and
            // secondaryProgress layers get clipped.
            absSeekBar.setProgressDrawable(tileDrawable(c2, false));
        }
        e.recycle();
    }

    /**
     * Three cases: a WrappingDrawable with a non-null inner drawable comes back as the same object
     * after its inner drawable is replaced. A LayerDrawable or BitmapDrawable yields a new
     * drawable. Anything else comes back unchanged, including a WrappingDrawable that wraps null.
     */
    public final Drawable tileDrawable(Drawable drawable, boolean z) {
        if (drawable instanceof WrappingDrawable) {
            WrappingDrawable wrappingDrawable = (WrappingDrawable) drawable;
            Drawable wrapped = wrappingDrawable.getWrapped();
            if (wrapped != null) {
                wrappingDrawable.setWrapped(tileDrawable(wrapped, z));
                return drawable;
            }
        } else {
            if (drawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                int numberOfLayers = layerDrawable.getNumberOfLayers();
                Drawable[] drawables = new Drawable[numberOfLayers];
                int i = 0;
                for (int i2 = 0; i2 < numberOfLayers; i2++) {
                    int id = layerDrawable.getId(i2);
                    // Only the progress layers are clipped to the current level
                    drawables[i2] = tileDrawable(layerDrawable.getDrawable(i2),
                            id == android.R.id.progress || id == android.R.id.secondaryProgress);
                }
                LayerDrawable layerDrawable2 = new LayerDrawable(drawables);
                // The new LayerDrawable is built from the drawables alone, so each layer's id,
                // gravity, size and insets are copied from the source by index.
                for (; i < numberOfLayers; i++) {
                    layerDrawable2.setId(i, layerDrawable.getId(i));
                    layerDrawable2.setLayerGravity(i, layerDrawable.getLayerGravity(i));
                    layerDrawable2.setLayerWidth(i, layerDrawable.getLayerWidth(i));
                    layerDrawable2.setLayerHeight(i, layerDrawable.getLayerHeight(i));
                    layerDrawable2.setLayerInsetLeft(i, layerDrawable.getLayerInsetLeft(i));
                    layerDrawable2.setLayerInsetRight(i, layerDrawable.getLayerInsetRight(i));
                    layerDrawable2.setLayerInsetTop(i, layerDrawable.getLayerInsetTop(i));
                    layerDrawable2.setLayerInsetBottom(i, layerDrawable.getLayerInsetBottom(i));
                    layerDrawable2.setLayerInsetStart(i, layerDrawable.getLayerInsetStart(i));
                    layerDrawable2.setLayerInsetEnd(i, layerDrawable.getLayerInsetEnd(i));
                }
                return layerDrawable2;
            }
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                // Only the first bitmap seen is kept; later ones never overwrite it.
                if (cachedBitmap == null) {
                    cachedBitmap = bitmap;
                }
                // Eight values give the x and y radii for the four corners, all 5.
                float[] radii = {5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f};
                RoundRectShape roundRectShape = new RoundRectShape(radii, null, null);
                ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
                // REPEAT tiles the image across the width, while CLAMP extends the edge pixels
                // vertically past the bitmap's height.
                BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
                shapeDrawable.getPaint().setShader(bitmapShader);
                shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
                if (z) {
                    // The clip follows the drawable level, so at level 5000 of 10000 half the
                    // shape is drawn.
                    return new ClipDrawable(shapeDrawable, 3, 1);
                }
                return shapeDrawable;
            }
        }
        return drawable;
    }
}
