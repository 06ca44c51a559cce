/*
 * Animator listener that acts on animation end according to a type code given at construction.
 * Type 0 targets an ExpandableTransformationBehavior and does no work; any other type treats the
 * target as a CallOverlay.
 */
package max;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cysadex.overlay.ui.CallOverlay;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

public final class AnimationEndListener extends AnimatorListenerAdapter {

	public final int type;
	public final Object target;

	public AnimationEndListener(Object target, int type) {
		super();
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		switch(type) {
			case 0:
				((ExpandableTransformationBehavior)this.target).getClass(); // Material's currentAnimation is private: its own listener clears it
				return;
			default:
				CallOverlay.LOG.getClass();
				// The cast assumes every non-zero type was built with a CallOverlay target.
				CallOverlay expand = (CallOverlay)this.target;
				// Clears the favourites-animation flag and lowers the overlay's shared animation
				// counter by one.
				expand.isAnimatingFavourites = false;
				expand.animationCounter.decrementAndGet();
				return;
		}
	}
}
