/*
 * Resumes a suspended caller once a view has a size. On each pre-draw it asks the resolver for the
 * size. Once a size is available, the listener removes itself and resumes the continuation exactly
 * once.
 */
package max;

import android.view.View;
import android.view.ViewTreeObserver;
import kotlinx.coroutines.CancellableContinuation;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public boolean drawn;
    public final ViewSizeResolver<View> continuationHolder;
    public final ViewTreeObserver viewTreeObserver;
    public final CancellableContinuation continuation;

    public PreDrawListener(ViewSizeResolver viewSizeResolver, ViewTreeObserver viewTreeObserver, CancellableContinuation subscriber) {
        this.continuationHolder = viewSizeResolver;
        this.viewTreeObserver = viewTreeObserver;
        this.continuation = subscriber;
    }

    @Override
    public final boolean onPreDraw() {
        ViewSizeResolver<View> viewSizeResolver = this.continuationHolder;
        Size size = viewSizeResolver.getSizeSpec();
        // A null size means the view is not measured yet, so the listener stays and tries again on
        // the next pre-draw.
        if (size != null) {
            viewSizeResolver.removePreDrawListenerSafely(this.viewTreeObserver, this);
            // drawn prevents a second resume if another pre-draw arrives before the removal takes
            // effect.
            if (!this.drawn) {
                this.drawn = true;
                this.continuation.resumeWith(size);
            }
        }
        // Always returns true, so the frame is never cancelled.
        return true;
    }
}
