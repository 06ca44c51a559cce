package max;

import android.widget.FrameLayout;

/** An image view's frame that ActionInvoker2 kind 6 highlights through ImageLoaderUtils.setCircleBackground. */
public final class FrameLayoutHolder {
    public final FrameLayout frame;

    public FrameLayoutHolder(FrameLayout frame) {
        this.frame = frame;
    }
}
