/*
 * A callback that, when invoked, detaches a pre-draw listener from its ViewTreeObserver through
 * the resolver's removePreDrawListenerSafely. The cause argument is ignored and Unit is returned.
 */
package max;

import android.view.View;
import android.view.ViewTreeObserver;
import kotlin.Unit;

public final class OnCancelRemoveListener implements Callback4 {
    public final ViewSizeResolver<View> view;
    public final ViewTreeObserver observer;
    public final PreDrawListener listener;

    public OnCancelRemoveListener(ViewSizeResolver<View> view, ViewTreeObserver observer, PreDrawListener listener) {
        this.view = view;
        this.observer = observer;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object cause) {
        view.removePreDrawListenerSafely(observer, listener);
        return Unit.INSTANCE;
    }
}
