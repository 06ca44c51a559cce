/*
 * Adds a second drawable, tinting and tick-mark drawing to a SeekBarView. loadAttributes reads the
 * styled attributes: a thumb is set on the view, and a second drawable becomes mDrawable,
 * registered as the view's callback. applyTint then puts any declared tint list or mode on a
 * mutated copy. drawTickMarks stamps mDrawable at evenly spaced points across the bar.
 */
package max;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.cysadex.cp.DTAC_16383.R;

public final class SeekBarThumbHelper extends SeekBarTintHelper {
    public final SeekBarView mView;
    public Drawable mDrawable = null;
    public ColorStateList mTintList = null;
    public PorterDuff.Mode mTintMode = null;
    public boolean mHasTintList = false;
    public boolean mHasTintMode = false;

    public SeekBarThumbHelper(SeekBarView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public final void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        // The defStyleAttr argument is not used, and the fixed seekBarStyle attribute is passed
        // everywhere instead.
        super.loadAttributes(attrs, R.attr.seekBarStyle);
        TintedAttributes obtainStyledAttributes = TintedAttributes.obtain(this.mView.getContext(), attrs, Styleables.seekBar, R.attr.seekBarStyle);
        TypedArray typedArray = obtainStyledAttributes.typedArray;
        SeekBarView seekBar = this.mView;
        ViewAnimatorCompat.saveAttributeData(seekBar, seekBar.getContext(), Styleables.seekBar, attrs, obtainStyledAttributes.typedArray, R.attr.seekBarStyle);
        Drawable c = obtainStyledAttributes.getDrawableIfKnown(0);
        if (c != null) {
            // The thumb is replaced only when index 0 yields a drawable.
            this.mView.setThumb(c);
        }
        Drawable b = obtainStyledAttributes.getDrawable(1);
        Drawable drawable = this.mDrawable;
        if (drawable != null) {
            // The old drawable's callback is cleared so it can no longer invalidate this view once
            // it is replaced.
            drawable.setCallback(null);
        }
        this.mDrawable = b;
        if (b != null) {
            b.setCallback(this.mView);
            b.setLayoutDirection(this.mView.getLayoutDirection());
            if (b.isStateful()) {
                b.setState(this.mView.getDrawableState());
            }
            // This first call only re-applies tint values already held, because the tint
            // attributes are read below.
            applyTint();
        }
        this.mView.invalidate();
        if (typedArray.hasValue(3)) {
            this.mTintMode = TintModes.parseTintMode(typedArray.getInt(3, -1), this.mTintMode);
            this.mHasTintMode = true;
        }
        if (typedArray.hasValue(2)) {
            this.mTintList = obtainStyledAttributes.getColorStateList(2);
            this.mHasTintList = true;
        }
        // The attributes are recycled before the final applyTint, which only uses the fields set
        // above.
        obtainStyledAttributes.recycle();
        applyTint();
    }

    public final void applyTint() {
        Drawable drawable = this.mDrawable;
        if (drawable != null) {
            // Without a declared tint list or mode the drawable is left as it is and not mutated.
            if (this.mHasTintList || this.mHasTintMode) {
                // Per the Drawable mutate contract, tinting the mutated drawable does not change
                // other drawables that share its state.
                Drawable mutate = drawable.mutate();
                this.mDrawable = mutate;
                if (this.mHasTintList) {
                    mutate.setTintList(this.mTintList);
                }
                if (this.mHasTintMode) {
                    this.mDrawable.setTintMode(this.mTintMode);
                }
                if (this.mDrawable.isStateful()) {
                    this.mDrawable.setState(this.mView.getDrawableState());
                }
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        Drawable drawable = this.mDrawable;
        if (drawable != null) {
            SeekBarView seekBar = this.mView;
            int max = seekBar.getMax();
            // Nothing is drawn when max is 0 or 1.
            if (max > 1) {
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                // A negative intrinsic size, meaning none, becomes a half-extent of 1, so the mark
                // is at least 2 by 2 pixels.
                if (intrinsicWidth >= 0) {
                    intrinsicWidth /= 2;
                } else {
                    intrinsicWidth = 1;
                }
                int halfHeight = 1;
                if (intrinsicHeight >= 0) {
                    halfHeight = intrinsicHeight / 2;
                }
                drawable.setBounds(-intrinsicWidth, -halfHeight, intrinsicWidth, halfHeight);
                // The spacing is the content width divided by max. For example, width 220 with
                // padding 10 on each side and max 4 gives 200/4 = 50.
                float width = ((float) ((seekBar.getWidth() - seekBar.getPaddingLeft()) - seekBar.getPaddingRight())) / ((float) max);
                int save = canvas.save();
                canvas.translate((float) seekBar.getPaddingLeft(), (float) (seekBar.getHeight() / 2));
                // The loop draws max + 1 marks. In the example above they fall at 0, 50, 100, 150
                // and 200 from the left padding, each centred on the vertical middle.
                for (int i = 0; i <= max; i++) {
                    drawable.draw(canvas);
                    canvas.translate(width, (float) 0);
                }
                // Restoring the saved count undoes all the translations made in the loop.
                canvas.restoreToCount(save);
            }
        }
    }
}
