/*
 * Keeps a compound button's drawable and its tint in step with XML attributes and with the tint
 * settings held in the public fields. loadFromAttributes copies styled values onto the button
 * through the button's own setters. applyButtonTint pushes the stored list and mode onto a mutated
 * copy of the current button drawable, and the has-flags decide which of the two it applies.
 */
package max;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public final class CompoundButtonTintHelper {
    public final CompoundButton button;
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    public boolean hasState;

    public CompoundButtonTintHelper(CompoundButton compoundButton) {
        this.button = compoundButton;
    }

    public final void applyButtonTint() {
        Drawable buttonDrawable = this.button.getButtonDrawable();
        if (buttonDrawable != null) {
            // Nothing is done unless a flag is set, so a drawable with no requested tint is left
            // untouched.
            if (this.hasButtonTint || this.hasButtonTintMode) {
                // mutate() gives this button its own drawable state, so tinting it does not also
                // recolor other drawables loaded from the same resource.
                Drawable drawableMutate = buttonDrawable.mutate();
                if (this.hasButtonTint) {
                    drawableMutate.setTintList(this.buttonTintList);
                }
                if (this.hasButtonTintMode) {
                    drawableMutate.setTintMode(this.buttonTintMode);
                }
                // Copying the button's current drawable state lets a stateful tint list pick, say,
                // the checked or pressed color at once rather than on the next state change.
                if (drawableMutate.isStateful()) {
                    drawableMutate.setState(this.button.getDrawableState());
                }
                this.button.setButtonDrawable(drawableMutate);
            }
        }
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        int resourceId;
        CompoundButton compoundButton = this.button;
        Context context = compoundButton.getContext();
        int[] styleable = sg3.m;
        eg4 attributes = eg4.e(context, attributeSet, styleable, defStyleAttr);
        TypedArray typedArray = attributes.b;
        mr4.m(compoundButton, compoundButton.getContext(), styleable, attributeSet, attributes.b, defStyleAttr);
        try {
            // the drawable from index 0 is only used when the one from index 1 is missing or fails to load
            boolean buttonDrawableLoaded = false;
            if (typedArray.hasValue(1) && (resourceId = typedArray.getResourceId(1, 0)) != 0) {
                try {
                    // A NotFoundException from zg.p is swallowed, so the flag stays false.
                    compoundButton.setButtonDrawable(zg.p(compoundButton.getContext(), resourceId));
                    buttonDrawableLoaded = true;
                } catch (Resources.NotFoundException ignored) {
                }
            }
            if (!buttonDrawableLoaded && typedArray.hasValue(0)) {
                int resourceId2 = typedArray.getResourceId(0, 0);
                if (resourceId2 != 0) {
                    compoundButton.setButtonDrawable(zg.p(compoundButton.getContext(), resourceId2));
                }
            }
            if (typedArray.hasValue(2)) {
                compoundButton.setButtonTintList(attributes.a(2));
            }
            if (typedArray.hasValue(3)) {
                compoundButton.setButtonTintMode(ow0.c(typedArray.getInt(3, -1), null));
            }
        } finally {
            // f() sits in finally so it runs even when a setter above throws.
            attributes.f();
        }
    }
}
