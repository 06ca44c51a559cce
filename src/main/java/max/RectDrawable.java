/*
 * Shape drawable whose RectDrawableState holds a RectF. setRectF updates that rectangle and
 * redraws. The state's newDrawable produces a ClipOutRectDrawable, which draws the shape with the
 * rectangle cut out unless the rectangle is empty.
 */
package max;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Shape drawable that can clip a rectangle out of its drawn shape.
 */
public class RectDrawable extends PathRecorder {

	public static final int FLAG_NONE = 0;
    /**
     * Assigned by mutate and by RectDrawableState.newDrawable rather than by the constructor.
     */
    public RectDrawableState state;

	public RectDrawable(PathRecorder.State state) {
		super(state);
	}

    @Override
    public final Drawable mutate() {
        // The copied state still refers to the same RectF as the original, because the copy
        // constructor assigns orig.bounds directly, so bounds stay shared with other drawables.
        state = new RectDrawableState(state);
        return this;
    }

	public final void setRectF(float left, float top, float right, float bottom) {
        RectF bounds = state.bounds;
		// Invalidation happens only when at least one edge actually changes, which avoids
		// redundant redraws.
		if(left != bounds.left || top != bounds.top || right != bounds.right || bottom != bounds.bottom) {
			bounds.set(left, top, right, bottom);
			invalidateSelf();
		}
	}

	public static final class RectDrawableState extends PathRecorder.State {

        public final RectF bounds;

        public RectDrawableState(ShapeAppearanceModel shapeAppearance, RectF rect) {
            super(shapeAppearance);
            this.bounds = rect;
        }

        public RectDrawableState(RectDrawableState orig) {
            super(orig);
            this.bounds = orig.bounds;
        }

        @Override
        public final Drawable newDrawable() {
            ClipOutRectDrawable newDrawable = new ClipOutRectDrawable(this);
            newDrawable.state = this;
            newDrawable.invalidateSelf();
            return newDrawable;
        }

    }

    /**
	 * {@link RectDrawable} that clips its rectangle out with {@link Canvas#clipOutRect} while
	 * drawing the shape.
	 */
	@TargetApi(18)
	public static final class ClipOutRectDrawable extends RectDrawable {

        public ClipOutRectDrawable(PathRecorder.State state) {
            super(state);
        }

        @Override
        public final void drawShape(Canvas canvas) {
            // An empty rectangle, for example one with left equal to right, skips clipping and
            // draws the whole shape.
            if(this.state.bounds.isEmpty()) {
                super.drawShape(canvas);
            } else {
                // save and restore keep the clip limited to this shape draw, so later drawing on
                // the canvas is not clipped.
                canvas.save();
                canvas.clipOutRect(this.state.bounds);
                super.drawShape(canvas);
                canvas.restore();
            }
        }

	}

}
