/*
 * Gives an AppBarLayout a state-driven elevation. It sits at zero while the bar is liftable but
 * not lifted, animates to the given elevation in other enabled states, and snaps to zero
 * otherwise. Animation length comes from a resource integer.
 */
package max;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;

import com.google.android.material.appbar.AppBarLayout;
import com.cysadex.cp.DTAC_16383.R;

public final class AppBarElevationAnimator {

    public static void applyElevationStateAnimator(final AppBarLayout appBarLayout, float raisedElevation) {
        final int duration = appBarLayout.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);

        final StateListAnimator stateListAnimator = new StateListAnimator();
        // A negative attribute id means that state must be absent, so this set matches an enabled,
        // liftable bar that is not lifted.
        final int[] disabledState = new int[]{
                android.R.attr.state_enabled,
                R.attr.state_liftable,
                -R.attr.state_lifted
        };
        // Create animators for the two animated states and add them to the StateListAnimator
        final Animator disabledElevation = ObjectAnimator
                .ofFloat(appBarLayout, "elevation", 0f)
                .setDuration(duration);
        // StateListAnimator uses the first state set that matches, so this more specific set must
        // be added before the plain enabled set, or it would never be chosen.
        stateListAnimator.addState(disabledState, disabledElevation);
        // Any other enabled state, whether lifted or not liftable, animates to the raised
        // elevation.
        final int[] raisedState = new int[]{
                android.R.attr.state_enabled,
        };
        final Animator raisedElevation1 = ObjectAnimator
                .ofFloat(appBarLayout, "elevation", raisedElevation)
                .setDuration(duration);
        stateListAnimator.addState(raisedState, raisedElevation1);
        // Add the default state to the StateListAnimator, with no animation
        final int[] defaultState = new int[]{};
        final Animator idleElevation = ObjectAnimator
                .ofFloat(appBarLayout, "elevation", 0f)
                .setDuration(0);
        stateListAnimator.addState(defaultState, idleElevation);
        // Finally add the StateListAnimator to the AppBarLayout
        appBarLayout.setStateListAnimator(stateListAnimator);
    }

    /**
     * Single-entry attribute array holding the stateListAnimator attribute id.
     */
    public static final int[] stateListAnimatorAttrs = new int[]{
            android.R.attr.stateListAnimator
    };

}
