/*
 * Circular-reveal view over RevealViewBase that fulfils the AnimatorTarget contract. Each member
 * body here is throw null, which raises a NullPointerException when called. prepareReveal and
 * finishReveal are final, so subclasses can only override the getters and setters for the overlay
 * drawable, scrim color and reveal info.
 */
package max;

import android.graphics.drawable.Drawable;

public class CircularRevealView extends RevealViewBase implements AnimatorTarget {

    @Override
    public final void prepareReveal() {
        throw null;
    }

    @Override
    public final void finishReveal() {
        throw null;
    }

    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor() {
        throw null;
    }

    @Override
    public RevealInfo getRevealInfo() {
        throw null;
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(int color) {
        throw null;
    }

    @Override
    public void setRevealInfo(RevealInfo revealInfo) {
        throw null;
    }
}
