package max;

import android.view.View;

public final class AttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        // Removes itself first, so it runs at most once per view.
        view.removeOnAttachStateChangeListener(this);
        mr4.c.c(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
