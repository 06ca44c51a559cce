/*
 * Keeps an ImageView's drawable and its tint in step. loadFromAttributes applies the styled
 * attributes to the view, setImageResource swaps the drawable and re-tints, and applyImageTint
 * re-applies imageTintList to the current drawable.
 */
package max;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Helper to set the image and the image tint on ImageViews.
 */
public final class ImageTintHelper {
    public final ImageView view;

    public int resourceId = 0;
    /**
     * When null, applyImageTint only clears the drawable's tint.
     */
    public TintInfo imageTintList;

    public ImageTintHelper(ImageView view) {
        this.view = view;
    }

    public final void applyImageTint() {
        final Drawable d = view.getDrawable();
        if (d != null) {
            // Clears any existing tint first, so the tint below is applied from scratch.
            DrawableTintCompat.clearTint(d);
        }

        if (d != null) {
            final TintInfo imageTintInfo = imageTintList;
            if (imageTintInfo != null) {
                // Passes the view's current drawable state so state-dependent tint colours are
                // resolved.
                DrawableTintApplier.applyTint(d, imageTintInfo,
                        view.getDrawableState());
            }
        }
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = view.getContext();
        TintTypedArray tintArray = TintTypedArray.obtain(context, attrs,
                TintStyleable.attrIds, defStyleAttr);
        // Indexes 1, 2 and 3 below refer to positions in TintStyleable.attrIds.
        TypedArray array = tintArray.wrapped;

        ViewAnimatorCompat.recordAttributes(view, view.getContext(), TintStyleable.attrIds,
                attrs, tintArray.wrapped, defStyleAttr);

        try {
            Drawable d = view.getDrawable();
            // Only falls back to the attribute's resource when the view has no drawable yet; -1
            // marks an absent resource.
            if (d == null) {
                int id = array.getResourceId(1, -1);
                if (id != -1) {
                    d = DiagnosticUtils.getDrawableCompat(view.getContext(), id);
                    if (d != null) {
                        view.setImageDrawable(d);
                    }
                }
            }
            if (d != null) {
                DrawableTintCompat.clearTint(d);
            }

            if (array.hasValue(2)) {
                view.setImageTintList(tintArray.getTintList(2));
            }

            if (array.hasValue(3)) {
                // null is the default mode passed to parseTintMode when the int does not map to a
                // mode.
                view.setImageTintMode(DrawableTintCompat.parseTintMode(
                        array.getInt(3, -1), null));
            }
        } finally {
            // The array is recycled in finally, so it is returned even when loading throws.
            tintArray.recycle();
        }
    }

    public final void setImageResource(int resId) {
        // 0 means no resource, so the view's image is cleared.
        if (resId != 0) {
            Drawable d = DiagnosticUtils.getDrawableCompat(view.getContext(), resId);
            if (d != null) {
                DrawableTintCompat.clearTint(d);
            }
            view.setImageDrawable(d);
        } else {
            view.setImageDrawable(null);
        }
        applyImageTint();
    }
}
