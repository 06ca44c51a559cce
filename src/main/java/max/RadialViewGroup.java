/*
 * Places its children on circles around a center child. Inflation ends with arrangeChildren, which
 * groups children by a level tag, gives each group a radius and spreads that group's children at
 * equal angles through a rebuilt constraint set. Adding or removing a child posts updateRunnable
 * through the view's handler. The background is a fully rounded shape whose fill color
 * setBackgroundColor replaces.
 */
package max;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysadex.cp.DTAC_16383.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import com.google.android.material.shape.RelativeCornerSize;

public class RadialViewGroup extends ConstraintLayout {
    public final PathRecorder backgroundShape;
    public int radius;
    public final io.sentry.android.replay.l updateRunnable;

    public RadialViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadialViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
        this.backgroundShape = new PathRecorder();
        // A relative size of 0.5 on all four corners makes the background fully rounded, so a
        // square view gets a circular background.
        RelativeCornerSize cornerSize = new RelativeCornerSize(0.5f);
        ShapeAppearanceModel.Builder builder = this.backgroundShape.drawableState.shapeAppearanceModel.toBuilder();
        builder.topLeftCornerSize = cornerSize;
        builder.topRightCornerSize = cornerSize;
        builder.bottomRightCornerSize = cornerSize;
        builder.bottomLeftCornerSize = cornerSize;
        this.backgroundShape.setShapeAppearanceModel(builder.build());
        // -1 is opaque white as an ARGB int; setBackgroundColor later replaces only this fill.
        this.backgroundShape.setFillColor(ColorStateList.valueOf(-1));
        WeakHashMap<View, WeakViewAnimator> weakHashMap = ViewAnimatorCompat.animatorMap;
        setBackground(this.backgroundShape);
        TypedArray attributes = context.obtainStyledAttributes(
                attrs, ShapeStyleable.RADIAL_VIEW_GROUP, defStyleAttr, 0);
        // The radius in pixels comes from the first styled attribute and is 0 when that attribute
        // is unset.
        this.radius = attributes.getDimensionPixelSize(0, 0);
        this.updateRunnable = new io.sentry.android.replay.l(this, 9);
        attributes.recycle();
    }

    @Override // androidx.constraintlayout.widget.ConstraintLayout, android.view.ViewGroup
    public final void onFinishInflate() {
        super.onFinishInflate();
        arrangeChildren();
    }

    @Override // android.view.ViewGroup
    public final void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, i, layoutParams);
        // A child with no id (-1) gets a generated one, because the constraints built in
        // arrangeChildren are stored per view id.
        if (view.getId() == -1) {
            WeakHashMap<View, WeakViewAnimator> weakHashMap = ViewAnimatorCompat.animatorMap;
            view.setId(View.generateViewId());
        }
        // There is no handler before the view is attached, and then nothing is posted. Removing
        // before posting keeps at most one copy of the runnable queued, so several adds in a row
        // share one update.
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(this.updateRunnable);
            handler.post(this.updateRunnable);
        }
    }

    @Override // android.view.ViewGroup
    public final void onViewRemoved(View view) {
        super.onViewRemoved(view);
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(this.updateRunnable);
            handler.post(this.updateRunnable);
        }
    }

    @Override // android.view.View
    public final void setBackgroundColor(int i) {
        this.backgroundShape.setFillColor(ColorStateList.valueOf(i));
    }

    public void arrangeChildren() {
        int round;
        androidx.constraintlayout.widget.c constraintSet = new androidx.constraintlayout.widget.c();
        constraintSet.b(this);
        HashMap hashMap = new HashMap();
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            // The center child and any child tagged "skip" are left out of the circle layout.
            if (!(childAt.getId() == R.id.circle_center || "skip".equals(childAt.getTag()))) {
                Integer num = (Integer) childAt.getTag(R.id.material_clock_level);
                // A child with no level tag joins level 1.
                if (num == null) {
                    num = 1;
                }
                if (!hashMap.containsKey(num)) {
                    hashMap.put(num, new ArrayList());
                }
                ((List) hashMap.get(num)).add(childAt);
            }
        }
        for (Map.Entry entry : (java.util.Set<Map.Entry>) hashMap.entrySet()) {
            List<View> list = (List) entry.getValue();
            // Children on level 2 sit on an inner circle
            if (((Integer) entry.getKey()).intValue() == 2) {
                // 66% of the radius, rounded: a radius of 300 gives 198. Every other level uses
                // the full radius.
                round = Math.round(((float) this.radius) * 0.66f);
            } else {
                round = this.radius;
            }
            // Angles restart at 0 for each level, so levels are spaced independently of one
            // another.
            float f = 0.0f;
            for (View view : list) {
                int id = view.getId();
                Integer valueOf = Integer.valueOf(id);
                HashMap<Integer, androidx.constraintlayout.widget.c.a> constraints = constraintSet.c_3;
                // A child missing from the copied constraint set gets a fresh entry before its
                // values are written.
                if (!constraints.containsKey(valueOf)) {
                    constraints.put(Integer.valueOf(id), new androidx.constraintlayout.widget.c.a());
                }
                androidx.constraintlayout.widget.c.b layout = constraints.get(valueOf).d;
                // Each child stores the center view's id, its level's radius and its angle in
                // degrees.
                layout.z = R.id.circle_center;
                layout.A = round;
                layout.B = f;
                // Steps are even across a level: four children get 0, 90, 180 and 270 degrees.
                f += 360.0f / ((float) list.size());
            }
        }
        // The rebuilt set is applied to this layout, then a new layout pass is requested so the
        // new positions take effect.
        constraintSet.a(this);
        setConstraintSet(null);
        requestLayout();
    }
}
