package max;

/** Told when a view animation (see ViewUtils.animateHeightUp) starts and ends. */
public interface AnimationEndCallback {
    void onStart();

    void onEnd();
}
