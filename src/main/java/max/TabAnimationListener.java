/*
 * Animation listener for the tab at index. It colors r on start, then on end moves that color to
 * bottomNav's background and sets r's background to 0.
 */
package max;

import android.animation.Animator;

public final class TabAnimationListener implements Animator.AnimatorListener {
	public final com.aurelhubert.ahbottomnavigation.a bottomNav;
	public final int index;
	public TabAnimationListener(com.aurelhubert.ahbottomnavigation.a bottomNav, int index) {
		this.bottomNav = bottomNav;
		this.index = index;
	}
	
	@Override
	public final void onAnimationEnd(Animator animator) {
		// The color is recomputed here from element index of n and passed through a(e), so the
		// color set at start and the one set here come from the same source.
		bottomNav.setBackgroundColor(bottomNav.n.get(index).a(bottomNav.e));
        bottomNav.r.setBackgroundColor(0);
	}
	@Override
	public final void onAnimationStart(Animator animator) {
		bottomNav.r.setBackgroundColor(bottomNav.n.get(index).a(bottomNav.e));
    }
	@Override
	public final void onAnimationCancel(Animator animator) {
	}
	@Override
	public final void onAnimationRepeat(Animator animator) {
	}
}
