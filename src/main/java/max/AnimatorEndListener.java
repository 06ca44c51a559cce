/*
 * Forwards the end of an animation to its VisitorHost owner through onAnimationFinished, then
 * detaches itself from that animator, so later runs of the same animator no longer call the owner.
 */
package max;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final VisitorHost owner;

    public AnimatorEndListener(VisitorHost visitorHost) {
        super();
        this.owner = visitorHost;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.owner.onAnimationFinished();
        animator.removeListener(this);
    }
}
