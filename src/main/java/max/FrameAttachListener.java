/*
 * Closes the CompatDelegate's popups when the content frame is detached from its window; attaching
 * does nothing.
 */
package max;

import androidx.appcompat.widget.ContentFrameLayout;

public final class FrameAttachListener implements ContentFrameLayout.OnAttachListener {

    public final CompatDelegate delegate;

    public FrameAttachListener(CompatDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAttachedFromWindow() {
    }

    @Override
    public void onDetachedFromWindow() {
        delegate.dismissPopups();
    }
}
