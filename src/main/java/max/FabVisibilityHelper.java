/*
 * Pairs a FloatingActionButton with an animating flag and an animation counter, which start as
 * false and zero and are not changed by this class.
 */
package max;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabVisibilityHelper {
    public final FloatingActionButton fab;
    public boolean animating;
    public int animationCount;
    
    public FabVisibilityHelper(final FloatingActionButton fab) {
        this.animating = false;
        this.animationCount = 0;
        this.fab = fab;
    }
}
