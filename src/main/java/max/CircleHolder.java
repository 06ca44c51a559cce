package max;

import android.widget.FrameLayout;

/** A view holder whose circle frame ActionHandler kind 3 highlights through ImageLoaderUtils.setCircleBackground. */
public final class CircleHolder {
    public final FrameLayout circleLayout;

    public CircleHolder(FrameLayout circleLayout) {
        this.circleLayout = circleLayout;
    }
}
