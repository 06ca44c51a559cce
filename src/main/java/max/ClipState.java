/*
 * Plain mutable record of one clip's playback state. The target widget, duration and direction are
 * fixed by the constructor. Progress, index and count, the paused, started, ended and cancelled
 * flags and the per-event animation widgets are public fields that callers set directly, and
 * nothing here ties the flags to each other.
 */
package max;

import java.util.ArrayList;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

public final class ClipState {
    public final boolean reversed;
    public final ConstraintWidget target;
    public final int duration;
    public float progress = 0.0f;
    public ArrayList<ConstraintWidget> animations;
    public int count;
    public int currentIndex;
    public boolean paused;
    public boolean started;
    public boolean ended;
    public boolean cancelled;
    public ConstraintWidget fadeInAnimation;
    public ConstraintWidget fadeOutAnimation;
    public ConstraintWidget pressAnimation;
    public ConstraintWidget releaseAnimation;
    public ConstraintWidget focusAnimation;
    public ConstraintWidget unfocusAnimation;

    public ClipState(ConstraintWidget target, int duration, boolean reversed) {
        this.target = target;
        this.duration = duration;
        this.reversed = reversed;
    }
}
