package max;

/** Told when a height animation (see ViewUtils.animateHeightDown) starts and ends. */
public interface HeightAnimationCallback {
    void onAnimationStarted();

    void onAnimationEnded();
}
