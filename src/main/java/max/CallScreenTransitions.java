package max;

import com.cysadex.call.frontend.CallWaitingAnswerActivity;
import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.cp.DTAC_16383.R;

/**
 * Defines transition animations to animate Activities.
 */
public final class CallScreenTransitions {

    /**
     * Override the transition with a fade-in enter animation and no exit animation.
     */
    public static void fadeInCallWaiting(CallWaitingAnswerActivity activity) {
        // An exit resource of 0 means no exit animation.
        activity.overrideActivityTransition(
                1,
                R.anim.fade_in,
                0);
    }


    /**
     * Override the transition with a fade-in enter animation and a
     * slide-out-bottom exit animation.
     */
    public static void fadeInSlideOutAudioCall(InAudioCallActivity activity) {
        // Same override as fadeInCallWaiting, but with a slide-out-bottom exit.
        activity.overrideActivityTransition(1,
                R.anim.fade_in,
                R.anim.slide_out_bottom);
    }


    public static void doNothing() {
        //Intentionally empty
    }
}
