/*
 * Constraint helper that, once attached to a ConstraintLayout, can push its own visibility and
 * elevation onto views found through the parent. h reads the layout attributes and sets one flag
 * for each of the two attributes it handles. onAttachedToWindow then copies visibility, adds
 * elevation, or does both, as the flags say. updatePostLayout does nothing here, so subclasses can
 * override it.
 */
package max;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintVisibilityHelper extends androidx.constraintlayout.widget.ConstraintHelper {
    public boolean hasVisibilityTag;
    public boolean hasElevationTag;

    public ConstraintVisibilityHelper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void f(ConstraintLayout constraintLayout) {
        e(constraintLayout);
    }

    @Override
    public void h(AttributeSet attributeSet) {
        super.h(attributeSet);
        // With no AttributeSet both flags stay false, and onAttachedToWindow changes no view.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, LayoutStyleable.CONSTRAINT_LAYOUT_ATTRS);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                // Index 6 of the styleable array turns on visibility copying and index 22 turns on
                // elevation adding; every other index is ignored.
                if (index == 6) {
                    this.hasVisibilityTag = true;
                } else if (index == 22) {
                    this.hasElevationTag = true;
                }
            }
            // A TypedArray must be recycled after use; it is released only after the loop has read
            // every index.
            obtainStyledAttributes.recycle();
        }
    }

    public void updatePostLayout(VirtualLayoutWidget widget, int i, int i2) {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.hasVisibilityTag || this.hasElevationTag) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                for (int i = 0; i < this.e; i++) {
                    View view = constraintLayout.d_3.get(this.d[i]);
                    // An id with no matching view in the parent is skipped.
                    if (view != null) {
                        if (this.hasVisibilityTag) {
                            view.setVisibility(visibility);
                        }
                        // Elevation is added to the view's current translationZ, not set:
                        // elevation 4 on a view at translationZ 2 gives 6. Zero or negative
                        // elevation leaves translationZ unchanged.
                        if (this.hasElevationTag && elevation > 0.0F) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float f) {
        super.setElevation(f);
        d();
    }

    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        d();
    }
}
