/*
 * Spring-driven animation base that advances its value once per frame. Method a receives each
 * frame time, steps the spring over the elapsed time, clamps the value into the range g to f and
 * publishes it through b to the value holder and update listeners. When the spring settles, a
 * takes the animation out of the handler's lists and tells the end listeners the final value. The
 * first frame after a start only records its time and publishes the starting value. The stepping
 * code treats this object as a FloatSpringAnimation, so any subclass that reaches a must be one.
 */
package max;

import java.util.ArrayList;

public abstract class DynamicAnimation<T extends DynamicAnimation<T>> implements x9.b {
    /**
     * End listeners, told the final value once the spring settles; null slots are skipped during
     * the pass and removed after it.
     */
    public final ArrayList<c> j;
    /**
     * Holder that b writes each published value into.
     */
    public final ValueHolder d;
    /**
     * Time of the previous frame, in the units of a's argument; 0 means no frame has been seen
     * yet, so the next call to a only records the time.
     */
    public long h;
    /**
     * Upper bound for the value; Float.MAX_VALUE leaves it unbounded by default.
     */
    public float f;
    /**
     * Lower bound for the value; -Float.MAX_VALUE leaves it unbounded by default.
     */
    public float g;
    /**
     * Velocity, carried between frames by the spring step and set to 0 when the spring settles.
     */
    public float a;
    /**
     * Current value, clamped into the range g to f on every frame before it is published.
     */
    public float b = Float.MAX_VALUE;
    /**
     * Reset to false when the spring settles; this class sets it nowhere else.
     */
    public boolean c = false;
    public boolean e = false;
    public float i;
    /**
     * Update listeners, each told the current value on every publish; null slots are skipped and
     * then removed.
     */
    public final ArrayList<d> k = new ArrayList<>();

    /**
     * Result of one spring step as a uses it: a is the new value and b the new velocity.
     */
    public static final class b {
        public float a;
        public float b;
    }

    public interface d {
        void j(float f);
    }

    public interface c {
        void a(float f);
    }

    public DynamicAnimation(FloatHolder floatHolder) {
        this.a = 0.0f;
        this.f = Float.MAX_VALUE;
        this.g = -3.4028235E38f;
        this.j = new ArrayList<>();
        this.h = 0L;
        this.d = new ValueHolder(floatHolder);
        this.i = 1.0f;
    }

    @Override // max.x9.b
    public final boolean a(long j) {
        long j2 = this.h;
        // A zero time means no earlier frame exists, so there is no interval to simulate; the time
        // is stored and the current value published unchanged.
        if (j2 == 0) {
            this.h = j;
            b(this.b);
            return false;
        }
        // Elapsed time since the previous frame, used as the length of the spring step.
        long j3 = j - j2;
        this.h = j;
        FloatSpringAnimation floatSpringAnimation = (FloatSpringAnimation) this;
        // A pending final position splits the step: half the interval runs toward the old target,
        // then the target is replaced and the second half runs from the intermediate state. With
        // an interval of 17 each half is 8 by integer division, so 1 unit goes unsimulated.
        if (floatSpringAnimation.pendingFinalPosition != Float.MAX_VALUE) {
            double d = floatSpringAnimation.spring.i;
            double d2 = floatSpringAnimation.b;
            double d3 = floatSpringAnimation.a;
            long j4 = j3 / 2;
            b updateValues = floatSpringAnimation.spring.a(d2, d3, j4);
            w64 springForce = floatSpringAnimation.spring;
            springForce.i = floatSpringAnimation.pendingFinalPosition;
            // Reset to the MAX_VALUE marker so the split happens for this one frame only.
            floatSpringAnimation.pendingFinalPosition = Float.MAX_VALUE;
            b updateValues2 = springForce.a(updateValues.a, updateValues.b, j4);
            floatSpringAnimation.b = updateValues2.a;
            floatSpringAnimation.a = updateValues2.b;
        } else {
            b updateValues3 = floatSpringAnimation.spring.a(floatSpringAnimation.b, floatSpringAnimation.a, j3);
            floatSpringAnimation.b = updateValues3.a;
            floatSpringAnimation.a = updateValues3.b;
        }
        // Clamps to the lower bound g first, then to the upper bound f.
        float max = Math.max(floatSpringAnimation.b, floatSpringAnimation.g);
        floatSpringAnimation.b = max;
        float min = Math.min(max, floatSpringAnimation.f);
        floatSpringAnimation.b = min;
        float f = floatSpringAnimation.a;
        w64 springForce2 = floatSpringAnimation.spring;
        boolean finished = false;
        // Settled when the speed is below the spring's e threshold and the distance to its target
        // i is below d; the value then snaps exactly onto the target and the velocity drops to 0.
        if (Math.abs(f) < springForce2.e && Math.abs(min - ((float) springForce2.i)) < springForce2.d) {
            floatSpringAnimation.b = (float) floatSpringAnimation.spring.i;
            floatSpringAnimation.a = 0.0f;
            finished = true;
        }
        // Clamps once more because the snapped target may itself lie outside the range g to f.
        float max2 = Math.max(Math.min(this.b, this.f), this.g);
        this.b = max2;
        // Publishes on every frame, the final one included, before any end listener runs.
        b(max2);
        if (finished) {
            this.e = false;
            // Fetches the handler stored in x9.f, creating and storing one if none is there, then
            // removes this animation from its list a and nulls its slot in list b with flag e set.
            x9 animationHandler = x9.f.get();
            if (animationHandler == null) {
                animationHandler = new x9();
                x9.f.set(animationHandler);
            }
            animationHandler = x9.f.get();
            animationHandler.a.remove(this);
            int indexOf = animationHandler.b.indexOf(this);
            if (indexOf >= 0) {
                animationHandler.b.set(indexOf, null);
                animationHandler.e = true;
            }
            // Clearing the frame time makes a restarted animation begin with a time-recording
            // frame.
            this.h = 0L;
            this.c = false;
            int i2 = 0;
            ArrayList<c> arrayList;
            while (true) {
                arrayList = this.j;
                if (i2 >= arrayList.size()) {
                    break;
                }
                if (arrayList.get(i2) != null) {
                    arrayList.get(i2).a(this.b);
                }
                i2++;
            }
            // Walks backwards so that removing a null slot does not shift indexes still to be
            // visited.
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                if (arrayList.get(size) == null) {
                    arrayList.remove(size);
                }
            }
        }
        return finished;
    }

    /**
     * Writes the value into the holder, then notifies each non-null update listener with this.b
     * rather than the argument; both calls in a pass this.b, so the two agree there.
     */
    public final void b(float f) {
        this.d.floatHolder.value = f;
        for (int i = 0; i < this.k.size(); i++) {
            if (this.k.get(i) != null) {
                this.k.get(i).j(this.b);
            }
        }
        ArrayList<d> arrayList = this.k;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            if (arrayList.get(size) == null) {
                arrayList.remove(size);
            }
        }
    }
}
